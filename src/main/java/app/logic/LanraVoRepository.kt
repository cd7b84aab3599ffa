/*
 * Declares suspending lookups of LanraVo rooms: listing the rooms available in a community or a
 * region, checking whether a region has a room, and fetching that region's room.
 */
package app.logic

import com.telretec.triple.api.model.response.lanravo.AvailableLanraVoRoomsResponse
import com.telretec.triple.api.model.response.lanravo.LanraVoRoom

interface LanraVoRepository {

    suspend fun getAvailableRoomsByCommunity(communityId: String): AvailableLanraVoRoomsResponse

    suspend fun hasLanraVoRoom(regionId: String?): Boolean

    suspend fun getLanraVoRoom(regionId: String): LanraVoRoom

    suspend fun getAvailableRoomsByRegion(regionId: String): AvailableLanraVoRoomsResponse
}
