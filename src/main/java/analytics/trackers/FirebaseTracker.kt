/*
 * Routes analytics to Firebase through a wrapper around the FirebaseAnalytics instance.
 * AnalyticsEvent2 events track themselves, and identify writes the user ID and two user
 * properties. The enable and disable calls switch collection and record the opt-in state that
 * isOptedIn reports.
 */
package analytics.trackers

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.tracking2.AnalyticsTracker as AnalyticsDebugger
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEvent2
import app.analytics3.Analytics

class FirebaseTracker(context: Context, debuggable: Boolean, debugger: AnalyticsDebugger) : Analytics.Agent {

    private val tracker = app.analytics2.FirebaseTracker(context, FirebaseAnalytics.getInstance(context), debuggable, debugger)

    /**
     * Stays null until enableTracking or disableTracking is first called, so callers can tell an
     * undecided state from an explicit choice.
     */
    val isOptedIn: Boolean?
        get() = optedIn

    private var optedIn: Boolean? = null

    override fun onEvent(event: AnalyticsEvent) {
        if (event is AnalyticsEvent2) {
            event.trackFirebase(tracker)
        }
    }

    override fun onIdentify(userId: String?, userName: String?, mileageLevel: Int?) {
        tracker.setUserId(userId)
        tracker.setUserProperty("user_name", userName)
        // A null level is passed on as null rather than as the string "null".
        tracker.setUserProperty("mileage_level", mileageLevel?.toString())
    }

    fun disableTracking() {
        tracker.setAnalyticsEnabled(false)
        optedIn = false
    }

    fun enableTracking() {
        tracker.setAnalyticsEnabled(true)
        optedIn = true
    }

    fun logBundle(bundle: Bundle) {
        tracker.setLnbReferrer(bundle)
    }
}
