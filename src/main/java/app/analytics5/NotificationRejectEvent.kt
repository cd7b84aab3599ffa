/*
 * A NotificationEvent that logs the shared notification bundle to Firebase under
 * "notification_reject".
 */
package app.analytics5

import android.os.Bundle

class NotificationRejectEvent(
    notificationId: String,
    type: String?,
    url: String?,
    additionalInfo: Bundle?,
) : NotificationEvent(notificationId, type, url, additionalInfo) {
    override val eventName: String
        get() = "notification_reject"

    companion object
}
