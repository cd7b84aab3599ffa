/*
 * Records an edit to a trip schedule by sending "trip_schedule_edit" to Facebook and Firebase with
 * region, period, dates and zone. As in TripScheduleAddEvent, period doubles as the numeric value
 * of the event. This event has no AppsFlyer, logger or Kakao payload and does not carry a trip id.
 */
package app.analytics4

import android.os.Bundle
import app.analytics.AnalyticsEvent3
import app.analytics2.FirebaseTracker
import com.facebook.appevents.AppEventsLogger
import app.zone.putZoneId

class TripScheduleEditEvent(
    private val zoneId: String?,
    private val regionId: String?,
    private val period: Long,
    private val startDate: String,
    private val endDate: String
) : AnalyticsEvent3() {

    override fun trackFacebook(facebook: AppEventsLogger) {
        facebook.logEvent(
            "trip_schedule_edit",
            period.toDouble(),
            Bundle().apply {
                putString("region_id", regionId)
                putLong("period", period)
                putString("start_date", startDate)
                putString("end_date", endDate)
                putZoneId(zoneId)
            }
        )
    }

    override fun trackFirebase(firebase: FirebaseTracker) {
        firebase.logEvent(
            "trip_schedule_edit",
            Bundle().apply {
                putString("region_id", regionId)
                putLong("period", period)
                putString("start_date", startDate)
                putString("end_date", endDate)
                // "value" repeats period for Firebase, matching the valueToSum passed to Facebook
                // above.
                putLong("value", period)
                putZoneId(zoneId)
            }
        )
    }

    companion object
}
