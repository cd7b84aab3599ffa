package app.notification

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import sl.c_2

class RemoteNotificationPayload(
    @c_2("tag")
    val tag: String?,

    @c_2("title")
    val title: String?,

    @c_2("body")
    val body: String?,

    @c_2("icon")
    val icon: String?,

    @c_2("color")
    val color: String?,

    @c_2("image")
    val image: String?,

    @c_2("sound")
    val sound: String?,

    @c_2("android_channel_id")
    val channelId: String?
) {

    companion object {

        /**
         * Returns null when neither source holds a notification.
         */
        fun fromRemoteMessage(message: RemoteMessage): RemoteNotificationPayload? {
            val n = message.J1()
            return if (n != null) {
                RemoteNotificationPayload(
                    tag = n.h(),
                    title = n.i(),
                    body = n.a(),
                    icon = n.d(),
                    color = n.c(),
                    image = n.e()?.toString(),
                    sound = n.g(),
                    channelId = n.b()
                )
            } else {
                // The "notification" entry must hold a String or the cast throws. Its text is
                // parsed as JSON with Gson.
                if (message.G1()["notification"] != null) {
                    val payloadString = message.G1()["notification"] as String
                    return Gson().fromJson(payloadString, RemoteNotificationPayload::class.java)
                } else {
                    null
                }
            }
        }
    }
}
