/*
 * Describes one notification channel as Gson parses it; id, name and importance also accept the
 * alternate keys channelId, channelName and channelImportance. Optional fields stay null when
 * absent, and NotificationChannelManager then leaves the matching platform setting untouched.
 */
package app.notification

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class NotificationChannelConfig(

    @SerializedName(value = "id", alternate = ["channelId"])
    val id: String,

    @SerializedName(value = "groupId")
    var groupId: String? = null,

    @SerializedName(value = "name", alternate = ["channelName"])
    val name: String,

    @SerializedName(value = "importance", alternate = ["channelImportance"])
    val importance: Int,

    @SerializedName(value = "bypassDnd")
    val bypassDnd: Boolean? = null,

    @SerializedName(value = "description")
    val description: String? = null,

    @SerializedName(value = "lightColor")
    val lightColor: Int? = null,

    @SerializedName(value = "lockscreenVisibility")
    val lockscreenVisibility: Int? = null,

    @SerializedName(value = "showBadge")
    val showBadge: Boolean? = null,

    @SerializedName(value = "enableVibration")
    val enableVibration: Boolean? = null

) : Serializable
