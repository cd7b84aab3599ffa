/*
 * Base fragment that reports analytics for the screen it shows. User actions go through a tracker
 * that is built on first use from analytics and code. When the host activity is a NamedScreen, a
 * screen view is logged each time that activity resumes. onStart starts one such collector per
 * view by comparing the current view lifecycle owner with the last one seen, and the collector
 * stops when that view's lifecycle scope ends.
 */
package app.checklist

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import app.analytics3.CodeProvider
import app.analytics3.TokenProvider
import app.extension2.safelyLaunch
import com.telretec.triple.view.NamedScreen
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.filter
import androidx.viewbinding.ViewBinding

abstract class AnalyticsFragment<T: ViewBinding> : RegularFragment<T>(), TokenProvider, CodeProvider {
    abstract val screenName: String
    // The host screen's token, when it provides one
    override val token: String? get() = (activity as? TokenProvider)?.token
    /**
     * Because this is lazy, analytics and code are read when tracker is first accessed, not when
     * the fragment is constructed.
     */
    private val trackerLazy = lazy { createTracker() }
    /**
     * The view owner that already has a collector, so that a repeated onStart on the same view
     * does not launch a second one.
     */
    private var observedViewOwner: LifecycleOwner? = null
    val tracker: AnalyticsEventSender
        get() = trackerLazy.value

    private fun createTracker(): AnalyticsEventSender {
        return AnalyticsEventSender(analytics, code)
    }

    protected fun observeScreenAttach() {
        val activity = this.activity
        if(activity is NamedScreen) {
            viewLifecycleOwner.lifecycleScope.safelyLaunch {
                // Adding the observer replays events up to the activity's current state, so an
                // activity that is already resumed is tracked once right away.
                activity.lifecycle.eventFlow
                        .filter{it === Lifecycle.Event.ON_RESUME}
                        .buffer(1)
                        // after onResume, trigger screen view event
                        .collect {
                            val act = activity as NamedScreen
                            act.trackScreen(token)
                            // The code resource is resolved to its string for the log, but passed
                            // as is to setScreenCategory.
                            analytics.logScreenView(activity, screenName, token, getString(code))
                            analytics.setScreenCategory(code)
                        }
            }
        }
    }

    fun trackAction(action: Int) {
        tracker.send(action)
    }

    fun trackActionWithParam(action: Int, faParam: FaParam) {
        tracker.send(action, faParam)
    }

    override fun onStart() {
        super.onStart()
        // One collector per view, which runs until the view is destroyed.
        val owner = viewLifecycleOwnerLiveData.value
        if (owner == null || owner !== observedViewOwner) {
            observedViewOwner = owner
            observeScreenAttach()
        }
    }
}
