/*
 * Pairs an optional available room with an optional list of candidate rooms.
 */
package com.telretec.triple.api.model.response.lanravo

data class AvailableLanraVoRoomsResponse(
        val availableRoom: LanraVoRoom?,
        val candidateRooms: List<LanraVoRoom>?
)
