/*
 * Logs notification engagement to Facebook and Firebase, with the time as the event's numeric
 * value on both sides.
 */
package app.analytics5

import android.os.Bundle
import app.analytics.AnalyticsEvent3
import app.analytics.EventParams
import app.analytics2.FirebaseTracker
import com.facebook.appevents.AppEventsLogger

/**
 * @param [type]: Notification type
 * @param [id]: Notification content ID
 * @param [time]: Value logged with the event
 */
class NotificationEngagementEvent(
    private val type: String?,
    private val id: String,
    private val time: Long,
) : AnalyticsEvent3() {
    override fun logToFacebook(facebook: AppEventsLogger) {
        val params = EventParams.create(
            "fb_content_type" to type,
            "fb_content_id" to id,
        )
        // The time is passed as Facebook's valueToSum, so 1500L is summed as 1500.0.
        facebook.logEvent("notification_engagement", time.toDouble(), params)
    }

    override fun logToFirebase(firebase: FirebaseTracker) {
        val bundle = Bundle().apply {
            putString("content_type", type)
            putString("item_id", id)
            // Firebase keeps the time as a Long under "value", with no conversion.
            putLong("value", time)
        }
        firebase.logEvent("notification_engagement", bundle)
    }

    companion object
}
