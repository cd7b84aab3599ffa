/*
 * Records deletion of a trip schedule by sending "trip_schedule_delete" to Facebook and Firebase.
 * Both Bundles are built the same way from zoneId and regionId. Either value may be null.
 */
package app.analytics4

import android.os.Bundle
import app.analytics.AnalyticsEvent3
import app.analytics2.FirebaseTracker
import com.facebook.appevents.AppEventsLogger
import app.zone.putZoneId

class TripScheduleDeleteEvent(
    private val zoneId: String?,
    private val regionId: String?
) : AnalyticsEvent3() {

    override fun trackFacebook(facebook: AppEventsLogger) {
        facebook.logEvent(
            "trip_schedule_delete",
            Bundle().apply {
                putString("region_id", regionId)
                // The zone is written through the same putZoneId extension as in the Firebase
                // bundle below, so both back ends encode it in one way.
                putZoneId(zoneId)
            }
        )
    }

    override fun trackFirebase(firebase: FirebaseTracker) {
        firebase.logEvent(
            "trip_schedule_delete",
            Bundle().apply {
                putString("region_id", regionId)
                putZoneId(zoneId)
            }
        )
    }

    companion object
}
