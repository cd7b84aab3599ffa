/*
 * Reports a region_main event for one region id to Facebook, Firebase and the EventLogger. The
 * only data in every payload is the region id, under the same event name.
 */
package app.analytics4

import app.analytics2.FirebaseTracker
import app.analytics.AnalyticsEvent3
import app.analytics.ContentEvent
import app.logic.EventLogger
import com.facebook.appevents.AppEventsLogger

class RegionMainEvent(
    private val regionId: String
) : AnalyticsEvent3(), ContentEvent {

    override fun logFacebook(facebook: AppEventsLogger) {
        facebook.logEvent("region_main", AnalyticsEvent3.paramOf("region_id", regionId))
    }

    override fun logFirebase(firebase: FirebaseTracker) {
        firebase.logEvent("region_main", AnalyticsEvent3.paramOf("region_id", regionId))
    }

    override fun logLogger(logger: EventLogger) {
        logger.log("region_main", regionId)
    }

    companion object
}
