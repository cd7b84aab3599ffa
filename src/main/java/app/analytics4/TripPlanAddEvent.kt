/*
 * Records that a plan was added to a trip and fans the same "trip_plan_add" name out to AppsFlyer,
 * Facebook, Firebase and the in-app EventLogger. The plan type is reduced to its text once, and
 * AppsFlyer, Facebook and Firebase send only that text under "type". Only the logger also receives
 * tripId.
 */
package app.analytics4

import android.os.Bundle
import app.analytics.AnalyticsEvent3
import app.analytics.AppsFlyerTrackable
import app.analytics.ContentEvent
import app.analytics.EventParams
import app.analytics2.AppsFlyerTracker
import app.analytics2.FirebaseTracker
import com.facebook.appevents.AppEventsLogger
import app.logic.EventLogger
import com.telretec.triple.api.model.response.PlanType

class TripPlanAddEvent(
    private val tripId: String,
    type: PlanType
) : AnalyticsEvent3(), ContentEvent, AppsFlyerTrackable {

    /**
     * Read from the PlanType once, at construction, so all four trackers send the same string
     * without holding on to the PlanType itself.
     */
    private val planText = type.text

    override fun trackAppsFlyer(appsFlyer: AppsFlyerTracker) {
        appsFlyer.trackEvent(
            "trip_plan_add",
            mapOf("type" to planText)
        )
    }

    override fun trackFacebook(facebook: AppEventsLogger) {
        facebook.logEvent("trip_plan_add", EventParams.bundleOf("type" to planText))
    }

    override fun trackFirebase(firebase: FirebaseTracker) {
        firebase.logEvent(
            "trip_plan_add",
            Bundle().apply {
                putString("type", planText)
            }
        )
    }

    override fun trackLogger(logger: EventLogger) {
        // The logger's arguments are positional: the second and fifth are null, tripId is third
        // and planText is fourth. Swapping the order would put each value in the wrong slot.
        logger.log(
            "trip_plan_add",
            null,
            tripId,
            planText,
            null
        )
    }

    companion object
}
