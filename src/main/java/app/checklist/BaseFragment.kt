/*
 * Base for fragments that connects each new view to edge-to-edge layout and to account events,
 * with navigation, analytics, offline and error services injected. On view creation it injects
 * extras for DialogCallback fragments, applies edge-to-edge, then collects the account event flow
 * in the view lifecycle scope. Sign-up or log-in events set needsReload through the companion, and
 * the next onResume clears it and calls onResumeWithPendingReload.
 */
package app.checklist

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics3.Analytics
import app.analytics5.TripErrorEvent
import app.di.ErrorHandler
import app.event.AccountEventBus
import app.extension.SystemBarsMode
import app.extension.setViewEdgeToEdge
import app.extension2.safelyLaunch
import app.helper.FragmentIntentRouter
import app.logic.AnalyticsTracker
import app.logic.ErrorMessageResolver
import app.logic.OfflineLogic
import com.google.firebase.perf.metrics.Trace
import app.dialog.DialogCallback
import app.logging.Logger
import javax.inject.Inject

abstract class BaseFragment : Fragment() {

    /**
     * Several sign-up or log-in events before one resume still lead to a single
     * onResumeWithPendingReload call.
     */
    private var needsReload = false

    @Inject
    lateinit var navigator: FragmentIntentRouter

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var offlineLogic: OfflineLogic

    @Inject
    lateinit var errorMessages: ErrorMessageResolver

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var appContext: Context

    /**
     * Built only on first access; the trace is created here but not started.
     */
    private val pageLoadTrace: Trace by lazy { createPageLoadTrace() }

    @Inject
    lateinit var authenticateEventBus: AccountEventBus

    protected open val loadingPolicy: SystemBarsMode = SystemBarsMode.NONE

    private fun applyEdgeToEdge() {
        // Edge-to-edge handling only applies from API 35 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            requireView().setViewEdgeToEdge(
                mode = loadingPolicy
            )
        }
    }

    protected open fun onExtrasInjected() {}

    protected open fun onResumeWithPendingReload() {}

    protected fun toErrorMessage(error: Throwable): String? =
        errorMessages.toMessage(error)

    private fun createPageLoadTrace() = Trace.create("page_loading")

    open fun popBackStackSafely() {
        try {
            // Logs an IllegalStateException, such as one thrown after state is saved, instead of
            // crashing.
            parentFragmentManager.popBackStack()
        } catch (e: IllegalStateException) {
            Logger.logError(e)
        }
    }

    override fun onDestroyView() {
        navigator.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (needsReload) {
            // Cleared first, so a reload requested inside the hook waits for the following resume.
            needsReload = false
            onResumeWithPendingReload()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A RuntimeException from injection or from the hook is logged and reported as a
        // TripErrorEvent, and view setup then continues.
        if (this is DialogCallback) {
            try {
                injectExtras(arguments)
                onExtrasInjected()
            } catch (error: RuntimeException) {
                Logger.logError(error)
                Analytics.track(
                    event = TripErrorEvent(
                        "InjectExtrasError : ${error.message}",
                        javaClass.name,
                        "Fragment"
                    )
                )
            }
        }
        applyEdgeToEdge()

        // Tied to the view lifecycle, so it stops when the view is destroyed and each new view
        // starts a fresh collector.
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            authenticateEventBus.flow.collect(
                AuthEventCollector(
                    fragment = this@BaseFragment
                )
            )
        }
    }

    companion object {

        // Lets the auth event collector flag a reload for the next resume.
        fun setNeedsReload(
            fragment: BaseFragment,
            value: Boolean
        ) {
            fragment.needsReload = value
        }
    }
}
