package app.dialog

import app.analytics3.Analytics
import app.analytics5.TripErrorEvent
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.event3.AuthEventType
import com.telretec.triple.view.widget.LoadingIconView
import app.extension2.safelyLaunch
import kotlinx.coroutines.Job
import app.di.ErrorHandler
import app.event.AccountEventBus
import app.extension.SystemBarsMode
import app.extension.setViewEdgeToEdge
import app.loading.LoadingState
import app.loading.NonNullObserver
import app.logic.ErrorMessageResolver
import app.logic.RemoteStringResolver
import app.helper.Navigator
import androidx.viewbinding.ViewBinding
import resources.R
import theme.AppTheme
import javax.inject.Inject

abstract class BaseDialogFragment<T : ViewBinding> : AppCompatDialogFragment() {

    interface PersistentDialog

    interface SingleShowDialog

    interface DialogCallbacksListener : SlideDialogFragment.DialogCallbacksListener

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var errorMessageResolver: ErrorMessageResolver

    @Inject
    lateinit var remoteStringResolver: RemoteStringResolver

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var authenticateEventBus: AccountEventBus

    protected lateinit var rootView: ViewGroup

    private var _binding: T? = null

    /**
     * Throws if read before onCreateView assigns the binding or after onDestroyView clears it.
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

    protected val loadingState = NonNullObserver<LoadingState>({ state ->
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

    protected fun Job.observeErrors(): Job {
        showLoadingView(true)
        // The callback given to invokeOnCompletion hides the loading view again.
        invokeOnCompletion { showLoadingView(false) }
        return this
    }

    protected fun Job.observeErrorsModal(): Job {
        showModalLoading()
        // Shown as modal but hidden through the same non-modal call.
        invokeOnCompletion { showLoadingView(false) }
        return this
    }

    // State
    private var animationStyle: Int = R.style.Animation_Design_BottomSheetDialog
    private var loadingView: LoadingIconView? = null
    var dismissListener: DialogInterface.OnDismissListener? = null

    // ════════════════════════════════════════════════════════════════════════
    // Lifecycle Methods
    // ════════════════════════════════════════════════════════════════════════

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, getTheme())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = createBinding(container)
        if (binding is ViewDataBinding) binding.setLifecycleOwner(this)
        rootView = binding.root as ViewGroup
        _binding = binding

        // Host the Compose content in the layout's ComposeView, if present, wrapped in AppTheme
        binding.root.findViewById<ComposeView>(R.id.composeContent)?.let { composeView ->
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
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

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped here, so binding must not be read from this point on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Extras are injected only for DialogCallback dialogs. On a RuntimeException, onInjected
        // is skipped, the error is logged and tracked, and dismiss is called; the setup below still
        // runs afterwards.
        if (this is DialogCallback) {
            try {
                injectExtras(arguments)
                onInjected()
            } catch (e: RuntimeException) {
                timber.log.Timber.i(e)
                Analytics.track(
                    TripErrorEvent(
                        "InjectExtrasError : ${e.message}",
                        javaClass.name,
                        "DialogFragment"
                    )
                )
                dismiss()
            }
        }

        // Apply edge-to-edge insets (API 35+)
        applyEdgeToEdgeInsets()

        // onBindComplete always runs before onPrepareView.
        onBindComplete()
        onPrepareView()

        // Listen for authentication events (login/signup) to refresh the dialog on resume
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            // This only sets a flag; the refresh itself waits until onResume runs, and other event types
            // are ignored.
            authenticateEventBus.flow.collect { event ->
                if (event.type == AuthEventType.SIGN_UP || event.type == AuthEventType.LOG_IN) {
                    needsRefresh = true
                }
            }
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            // Any exception from super.dismiss is logged and swallowed.
            timber.log.Timber.d(e)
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

    override fun getTheme(): Int = R.style.BaseDialog


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(requireContext(), getTheme())
        dialog.onBackPressedDispatcher.addCallback(dialog, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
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
        // The loading view is created once, lazily, and added to rootView. While context is null and
        // none exists yet, the call does nothing.
        if (loadingView == null && context != null) {
            loadingView = LoadingIconView(requireContext())
            rootView.addView(loadingView)
        }
        loadingView?.setVisibilityAndAnimate(if (isShow) View.VISIBLE else View.GONE, isModal)
    }

    /** Dismisses when added: at once, or allowing state loss once the state is saved. */
    fun dismissSafely() {
        if (isAdded && !isStateSaved) dismiss() else if (isAdded) dismissAllowingStateLoss()
    }

    fun showModalLoading() {
        showLoadingView(true, true)
    }

    override fun onResume() {
        super.onResume()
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
            val rootView = requireView()
            rootView.setViewEdgeToEdge(navigationBarMode)
        }
    }


    fun showDialogOnce(fragmentManager: FragmentManager, tag: String?) {
        // Scans the shown fragments from last to first. Only SingleShowDialog fragments are
        // compared, and a matching tag (two null tags also match) returns without showing this
        // one.
        if (fragmentManager.fragments.size > 0) {
            for (i in fragmentManager.fragments.size - 1 downTo 0) {
                if (fragmentManager.fragments[i] !is SingleShowDialog) continue
                if (tag == fragmentManager.fragments[i].tag) {
                    timber.log.Timber.i("%s already shown", fragmentManager.fragments[i].tag)
                    return
                }
            }
        }
        // An IllegalStateException from showing is logged and swallowed, so the dialog is simply
        // not shown.
        try {
            super.show(fragmentManager, tag)
        } catch (e: IllegalStateException) {
            timber.log.Timber.d(e)
        }
    }

}
