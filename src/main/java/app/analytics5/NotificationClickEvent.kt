/*
 * A notification click event that reuses NotificationEvent's Firebase bundle under the name
 * "notification_click" and also reports the click to Facebook.
 */
package app.analytics5

import android.os.Bundle
import app.analytics.EventParams
import com.facebook.appevents.AppEventsLogger

class NotificationClickEvent(
    notificationId: String,
    type: String?,
    url: String?,
    additionalInfo: Bundle?,
) : NotificationEvent(notificationId, type, url, additionalInfo), EventParams {
    override val eventName: String
        get() = "notification_click"

    companion object {}

    /**
     * Facebook receives its own fb_content_type, fb_content and fb_content_id keys, and
     * additionalInfo is not passed on.
     */
    override fun logToFacebook(facebook: AppEventsLogger) {
        facebook.logEvent(
            eventName,
            EventParams.create(
                "fb_content_type" to type,
                "fb_content" to url,
                "fb_content_id" to notificationId
            )
        )
    }
}
