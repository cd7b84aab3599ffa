/*
 * Shared base for notification events: subclasses only supply eventName, and this class builds and
 * sends the Firebase bundle.
 */
package app.analytics5

import android.os.Bundle
import app.analytics.AnalyticsEvent2
import app.analytics2.FirebaseTracker

abstract class NotificationEvent(
    val notificationId: String,
    val type: String?,
    val url: String?,
    private val additionalInfo: Bundle?,
) : AnalyticsEvent2 {
    protected abstract val eventName: String

    override fun logToFirebase(firebase: FirebaseTracker) {
        val bundle = Bundle().apply {
            putString("content_type", type)
            putString("content", url)
            putString("item_id", notificationId)
            // Because putAll runs after the fixed keys, entries in additionalInfo override them; a
            // null additionalInfo adds nothing.
            additionalInfo?.let { putAll(it) }
        }

        firebase.logEvent(eventName, bundle)
    }
}
