/*
 * Forwards analytics events to AppsFlyer as one Analytics agent. Events that implement
 * AppsFlyerTrackable record themselves through a wrapper built around the AppsFlyerLib singleton,
 * while identification goes to that singleton directly.
 */
package analytics.trackers

import android.content.Context
import com.appsflyer.AppsFlyerLib
import app.tracking2.AnalyticsTracker as AnalyticsDebugger
import app.analytics.AnalyticsEvent
import app.analytics.AppsFlyerTrackable
import app.analytics3.Analytics

class AppsFlyerTracker(context: Context, debuggable: Boolean, debugger: AnalyticsDebugger) : Analytics.Agent {

    private val tracker = app.analytics2.AppsFlyerTracker(context, AppsFlyerLib.getInstance(), debuggable, debugger)

    override fun onEvent(event: AnalyticsEvent) {
        // This agent ignores all other event types.
        if (event is AppsFlyerTrackable) {
            event.trackAppsFlyer(tracker)
        }
    }

    override fun onIdentify(userId: String?, userName: String?, mileageLevel: Int?) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }
}
