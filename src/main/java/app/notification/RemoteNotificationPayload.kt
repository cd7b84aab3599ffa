/*
 * Extracts the display fields of a push notification from a RemoteMessage. fromRemoteMessage
 * prefers the message's own notification part and copies its fields. When that part is absent, it
 * parses a JSON object stored under the "notification" data key with Gson, using the
 * SerializedName keys. If neither is present, it returns null.
 */
package app.notification

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class RemoteNotificationPayload(
    @SerializedName("tag")
    val tag: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("body")
    val body: String?,

    @SerializedName("icon")
    val icon: String?,

    @SerializedName("color")
    val color: String?,

    @SerializedName("image")
    val image: String?,

    @SerializedName("sound")
    val sound: String?,

    @SerializedName("android_channel_id")
    val channelId: String?
) {

    companion object {

        fun fromRemoteMessage(message: RemoteMessage): RemoteNotificationPayload? {
            val n = message.notification
            return if (n != null) {
                RemoteNotificationPayload(
                    tag = n.tag,
                    title = n.title,
                    body = n.body,
                    icon = n.icon,
                    color = n.color,
                    image = n.imageUrl?.toString(),
                    sound = n.sound,
                    channelId = n.channelId
                )
            } else {
                // Data-only messages reach this branch; malformed JSON here makes Gson throw, and
                // the exception propagates to the caller.
                if (message.data["notification"] != null) {
                    val payloadString = message.data["notification"] as String
                    return Gson().fromJson(payloadString, RemoteNotificationPayload::class.java)
                } else {
                    null
                }
            }
        }
    }
}
