/*
 * Wraps a non-null list of rooms in a single response.
 */
package com.telretec.triple.api.model.response.lanravo

data class LanraVoRoomsResponse(
        val rooms: List<LanraVoRoom>
)
