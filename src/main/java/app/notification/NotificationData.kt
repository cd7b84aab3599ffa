/*
 * Holds the app-specific keys of a push payload, read either from a Bundle or from a string map
 * using the same key names. Every field is nullable: a missing key, or a null Bundle passed to
 * fromBundle, gives null.
 */
package app.notification

import android.os.Bundle

class NotificationData(
    val notificationId: String?,
    val type: String?,
    val url: String?,
    val channelId: String?,
    val headsUp: Boolean?,
    val largeIcon: String?,
    val eventMeta: String?
) {
    companion object {
        /**
         * heads_up is parsed with toBoolean, so only "true" in any letter case becomes true, and
         * any other present text becomes false.
         */
        fun fromBundle(data: Bundle?) = NotificationData(
            notificationId = data?.getString("notification_id"),
            type = data?.getString("type"),
            url = data?.getString("url"),
            channelId = data?.getString("android_channel_id"),
            headsUp = data?.getString("heads_up")?.toBoolean(),
            largeIcon = data?.getString("notification_large_icon"),
            eventMeta = data?.getString("event_meta")
        )

        fun fromData(data: Map<String, String>) = NotificationData(
            notificationId = data["notification_id"],
            type = data["type"],
            url = data["url"],
            channelId = data["android_channel_id"],
            headsUp = data["heads_up"]?.toBoolean(),
            largeIcon = data["notification_large_icon"],
            eventMeta = data["event_meta"]
        )
    }
}
