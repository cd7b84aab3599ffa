package app.notification

import java.io.Serializable
import sl.c_2

/**
 * id, name and importance are required. createChannel skips every null optional field, leaving the
 * platform default.
 */
class NotificationChannelConfig(

    @c_2(value = "id", alternate = ["channelId"])
    val id: String,

    @c_2(value = "groupId")
    var groupId: String? = null,

    @c_2(value = "name", alternate = ["channelName"])
    val name: String,

    @c_2(value = "importance", alternate = ["channelImportance"])
    val importance: Int,

    @c_2(value = "bypassDnd")
    val bypassDnd: Boolean? = null,

    @c_2(value = "description")
    val description: String? = null,

    @c_2(value = "lightColor")
    val lightColor: Int? = null,

    @c_2(value = "lockscreenVisibility")
    val lockscreenVisibility: Int? = null,

    @c_2(value = "showBadge")
    val showBadge: Boolean? = null,

    @c_2(value = "enableVibration")
    val enableVibration: Boolean? = null

) : Serializable
