package app.feature.profile

import android.content.Context
import com.telretec.triple.api.model.response.lanravo.LanraVoRoom

/**
 * One chat room of a community's room list. hasChatRoomPermission is true for the room the user
 * may chat in (the available room).
 */
data class CommunityLanraVoUiModel(
    val id: String,
    val title: String,
    val displayMessage: String?,
    val geotagName: String?,
    val hasChatRoomPermission: Boolean,
) {
    companion object {
        fun fromLanraVoRoom(lanraVoRoom: LanraVoRoom, hasChatRoomPermission: Boolean) = CommunityLanraVoUiModel(
            id = lanraVoRoom.id,
            title = lanraVoRoom.title,
            displayMessage = lanraVoRoom.lastMessage?.displayText,
            geotagName = lanraVoRoom.getGeotagName(),
            hasChatRoomPermission = hasChatRoomPermission,
        )

        /**
         * The line under the last message: the room's geotag name. A null item gives null.
         */
        @JvmStatic
        fun describe(context: Context, item: CommunityLanraVoUiModel?): CharSequence? = item?.geotagName
    }
}
