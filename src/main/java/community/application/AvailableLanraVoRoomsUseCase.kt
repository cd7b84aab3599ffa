/*
 * Fetches the chat rooms available for a country category by passing its id to the repository and
 * returning the response unchanged.
 */
package community.application

import app.logic.LanraVoRepository
import com.telretec.triple.api.model.response.lanravo.AvailableLanraVoRoomsResponse

class AvailableLanraVoRoomsUseCase(
    private val lanraVoLogic: LanraVoRepository
) {
    suspend fun getAvailableRooms(countryCategoryId: String): AvailableLanraVoRoomsResponse {
        return lanraVoLogic.getAvailableRoomsByCommunity(countryCategoryId)
    }
}
