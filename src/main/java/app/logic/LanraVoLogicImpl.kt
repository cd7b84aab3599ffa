/*
 * Answers LanraVo room queries by delegating to LanraVoApi, adding the current device location to
 * the community and region availability lookups. The existence check and single-room lookup both
 * use getRegionLanraVoRooms.
 */
package app.logic

import api.LanraVoApi
import com.telretec.triple.api.model.response.lanravo.AvailableLanraVoRoomsResponse
import com.telretec.triple.api.model.response.lanravo.LanraVoRoom

class LanraVoLogicImpl(
    private val locationLogic: LocationLogic,
    private val client: LanraVoApi,
) : LanraVoRepository {

    override suspend fun getAvailableRoomsByCommunity(communityId: String): AvailableLanraVoRoomsResponse {
        // 현재 위치 조회
        val currentLocation = locationLogic.getCurrentLocation()
        // When no location is available, latitude and longitude go out as null, so the community
        // request is still made.
        return client.getCommunityLanraVoRooms(communityId, currentLocation?.latitude, currentLocation?.longitude)
    }

    override suspend fun hasLanraVoRoom(regionId: String?): Boolean {
        // A null region returns false without a network call.
        if (regionId == null) return false
        return client.getRegionLanraVoRooms(regionId).hasLanraVoRooms
    }

    override suspend fun getLanraVoRoom(regionId: String): LanraVoRoom {
        // Throws when candidateRooms is null or empty.
        return client.getRegionLanraVoRooms(regionId).candidateRooms?.firstOrNull()!!
    }

    override suspend fun getAvailableRoomsByRegion(regionId: String): AvailableLanraVoRoomsResponse {
        // 현재 위치 조회
        val currentLocation =
            locationLogic.getCurrentLocation() ?: return AvailableLanraVoRoomsResponse(null, emptyList())
        return client.checkLanraVoLocation(regionId, currentLocation.latitude, currentLocation.longitude)
    }
}
