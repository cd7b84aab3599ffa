/*
 * Reports that a notification took effect to both Facebook and Firebase, using the same event name
 * but different parameter keys for each.
 */
package app.analytics5

import android.os.Bundle
import app.analytics.AnalyticsEvent3
import app.analytics2.FirebaseTracker
import com.facebook.appevents.AppEventsLogger

/**
 * @param [type]: Notification type
 * @param [id]: Notification content ID
 */
class NotificationEffectiveEvent(
    private val type: String?,
    private val id: String,
) : AnalyticsEvent3() {
    /**
     * Facebook uses the fb_-prefixed keys; a null type is still put.
     */
    override fun logToFacebook(facebook: AppEventsLogger) {
        val bundle = Bundle().apply {
            putString("fb_content_type", type)
            putString("fb_content_id", id)
        }
        facebook.logEvent("notification_effective", bundle)
    }

    /**
     * Firebase receives the same two values under the content_type and item_id keys.
     */
    override fun logToFirebase(firebase: FirebaseTracker) {
        val bundle = Bundle().apply {
            putString("content_type", type)
            putString("item_id", id)
        }
        firebase.logEvent("notification_effective", bundle)
    }

    companion object
}
