package app.dialog

import analytics.Analytics
import app.analytics5.TripErrorEvent
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.m_2
import androidx.appcompat.app.n_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.g3_2
import androidx.databinding.s_2
import androidx.fragment.app.o_2
import androidx.fragment.app.w_2
import app.event3.AuthEventType
import com.telretec.triple.view.widget.LoadingIconView
import coroutine.safelyLaunch
import e70.d2_2
import app.di.ErrorHandler
import app.event.AccountEventBus
import app.extension.SystemBarsMode
import extension.setViewEdgeToEdge
import extras.DialogCallback
import loading.AnnouncementLogic
import loading.LoadingState
import app.logic.ErrorMessageResolver
import app.logic.RemoteStringResolver
import app.helper.Navigator
import r9.a_2
import resources.R
import theme.AppTheme

abstract class BaseDialogFragment<T : a_2> : n_2() {

    interface PersistentDialog

    interface SingleShowDialog

    lateinit var navigator: Navigator

    lateinit var errorMessageResolver: ErrorMessageResolver

    lateinit var remoteStringResolver: RemoteStringResolver

    lateinit var appContext: Context

    lateinit var errorHandler: ErrorHandler

    lateinit var authenticateEventBus: AccountEventBus

    protected lateinit var rootView: ViewGroup

    private var _binding: T? = null

    /**
     * Throws if read before K2 assigns the binding or after O2 clears it.
     */
    protected val binding: T
        get() = _binding!!


    protected abstract fun createBinding(parent: ViewGroup?): T


    // Lifecycle open fun hooks
    protected open fun onInjected() {}
    protected open fun onPrepareView() {}
    protected open fun onBindComplete() {}

    protected open fun onResumeRefresh() {}

    // Override to specify navigation bar behavior for edge-to-edge (default: NO_NAVIGATION_BAR for dialogs)
    protected open val navigationBarMode: SystemBarsMode = SystemBarsMode.NO_NAVIGATION_BAR

    private var needsRefresh: Boolean = false

    protected val loadingState = AnnouncementLogic({ state ->
        when (state) {
            LoadingState.MODAL -> {
                showModalLoading()
            }

            LoadingState.MODELESS -> showLoadingView(true)
            LoadingState.NONE -> showLoadingView(false)
        }
    })

    // ════════════════════════════════════════════════════════════════════════
    // Observed Request Handling
    // ════════════════════════════════════════════════════════════════════════

    protected fun d2_2.observeErrors(): d2_2 {
        showLoadingView(true)
        // The callback given to k0 hides the loading view again.
        k0 { showLoadingView(false) }
        return this
    }

    protected fun d2_2.observeErrorsModal(): d2_2 {
        showModalLoading()
        // Shown as modal but hidden through the same non-modal call.
        k0 { showLoadingView(false) }
        return this
    }

    // State
    private var animationStyle: Int = R.style.Animation_Design_BottomSheetDialog
    private var loadingView: LoadingIconView? = null
    var dismissListener: DialogInterface.OnDismissListener? = null

    // ════════════════════════════════════════════════════════════════════════
    // Lifecycle Methods
    // ════════════════════════════════════════════════════════════════════════

    override fun F2(savedInstanceState: Bundle?) {
        super.F2(savedInstanceState)
        y4(2, r4())
    }

    override fun K2(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = createBinding(container)
        if (binding is s_2) binding.Z(this)
        rootView = binding.root as ViewGroup
        _binding = binding

        // Host the Compose content in the layout's ComposeView, if present, wrapped in AppTheme
        binding.root.findViewById<ComposeView>(R.id.composeContent)?.let { composeView ->
            composeView.setViewCompositionStrategy(
                g3_2.c_2.b
            )
            // composeContent is only invoked when the layout contains the composeContent view.
            composeView.setContent {
                AppTheme {
                    composeContent()
                }
            }
        }

        return rootView
    }

    /**
     * Provide a Compose UI to be rendered for this dialog inside AppTheme.
     *
     * Override this method to add Compose content:
     * ```kotlin
     * @Composable
     * override fun composeContent() {
     *     MyScreenContent(viewModel)
     * }
     * ```
     *
     * It is only shown when the layout contains a ComposeView with id R.id.composeContent.
     */
    @Composable
    protected open fun composeContent() {
    }

    override fun O2() {
        super.O2()
        // The binding is dropped here, so binding must not be read from this point on.
        _binding = null
    }

    override fun k3(view: View, savedInstanceState: Bundle?) {
        super.k3(view, savedInstanceState)

        // Extras are injected only for DialogCallback dialogs. On a RuntimeException, onInjected
        // is skipped, the error is logged and tracked, and n4 is called; the setup below still
        // runs afterwards.
        if (this is DialogCallback) {
            try {
                injectExtras(c1())
                onInjected()
            } catch (e: RuntimeException) {
                p80.a_2.a.k(e)
                Analytics.track(
                    TripErrorEvent(
                        "InjectExtrasError : ${e.message}",
                        javaClass.name,
                        "DialogFragment"
                    )
                )
                n4()
            }
        }

        // Apply edge-to-edge insets (API 35+)
        applyEdgeToEdgeInsets()

        // onBindComplete always runs before onPrepareView.
        onBindComplete()
        onPrepareView()

        // Listen for authentication events (login/signup) to refresh the dialog on resume
        androidx.lifecycle.z_2.a(W1()).safelyLaunch {
            // This only sets a flag; the refresh itself waits until f3 runs, and other event types
            // are ignored.
            authenticateEventBus.flow().collect { event ->
                if (event.type == AuthEventType.SIGN_UP || event.type == AuthEventType.LOG_IN) {
                    needsRefresh = true
                }
            }
        }
    }

    override fun n4() {
        try {
            super.n4()
        } catch (e: Exception) {
            // Any exception from super.n4 is logged and swallowed.
            p80.a_2.a.b(e)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The external listener runs after the base handling.
        dismissListener?.onDismiss(dialog)
    }

    // ════════════════════════════════════════════════════════════════════════
    // Creation Methods
    // ════════════════════════════════════════════════════════════════════════

    override fun r4(): Int = R.style.BaseDialog


    override fun s4(savedInstanceState: Bundle?): Dialog {
        val dialog = m_2(S3(), r4())
        dialog.o1().o(dialog, object : d.z_2(true) {
            override fun d() {
                // A PersistentDialog returns here without dismissing, so back presses never close
                // it through this callback.
                if (this@BaseDialogFragment is PersistentDialog) return
                dialog.dismiss()
            }
        })
        // The style is copied into the window only here, so setAnimationStyle has to be called
        // before the dialog is created to take effect.
        dialog.window?.attributes?.windowAnimations = animationStyle

        onDialogCreated(dialog)
        return dialog
    }

    // ════════════════════════════════════════════════════════════════════════
    // Setup Methods
    // ════════════════════════════════════════════════════════════════════════


    protected fun setAnimationStyle(style: Int) {
        animationStyle = style
    }

    protected open fun onDialogCreated(dialog: Dialog) {}

    protected fun showLoadingView(isShow: Boolean, isModal: Boolean = false) {
        // The loading view is created once, lazily, and added to rootView. While f1() is null and
        // none exists yet, the call does nothing.
        if (loadingView == null && f1() != null) {
            loadingView = LoadingIconView(S3())
            rootView.addView(loadingView)
        }
        loadingView?.setVisibilityAndAnimate(if (isShow) View.VISIBLE else View.GONE, isModal)
    }

    fun showModalLoading() {
        showLoadingView(true, true)
    }

    override fun f3() {
        super.f3()
        if (needsRefresh) {
            // The flag is cleared first, so several auth events before one resume lead to a single
            // onResumeRefresh.
            needsRefresh = false
            onResumeRefresh()
        }
    }

    /**
     * Edge-to-edge support for Android 15+ (API 35+)
     *
     * Override navigationBarMode property to change behavior for this dialog
     */
    private fun applyEdgeToEdgeInsets() {
        // Below API 35 no insets are applied and navigationBarMode is unused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val rootView = T3()
            rootView.setViewEdgeToEdge(navigationBarMode)
        }
    }


    fun showDialogOnce(fragmentManager: w_2, tag: String?) {
        // Scans the shown fragments from last to first. Only SingleShowDialog fragments are
        // compared, and a matching tag (two null tags also match) returns without showing this
        // one.
        if (fragmentManager.y0().size > 0) {
            for (i in fragmentManager.y0().size - 1 downTo 0) {
                if (fragmentManager.y0()[i] !is SingleShowDialog) continue
                if (tag == (fragmentManager.y0()[i] as o_2).R1()) {
                    p80.a_2.a.j("%s already shown", (fragmentManager.y0()[i] as o_2).R1())
                    return
                }
            }
        }
        // An IllegalStateException from showing is logged and swallowed, so the dialog is simply
        // not shown.
        try {
            super.A4(fragmentManager, tag)
        } catch (e: IllegalStateException) {
            p80.a_2.a.b(e)
        }
    }

}
