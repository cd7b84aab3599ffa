/*
 * Sealed states for a chat room list: loading, no rooms available, or the loaded rooms.
 */
package app.reply

import app.feature.profile.CommunityLanraVoUiModel

sealed interface RoomListState {
    data object Loading : RoomListState

    data object NoAvailableRooms : RoomListState

    data class Success(
        val chatRooms: List<CommunityLanraVoUiModel>,
    ) : RoomListState
}
