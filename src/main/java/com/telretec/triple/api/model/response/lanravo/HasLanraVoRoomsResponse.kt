/*
 * Reports whether candidate rooms exist, counting a null list as having none.
 */
package com.telretec.triple.api.model.response.lanravo

data class HasLanraVoRoomsResponse(
        val candidateRooms: List<LanraVoRoom>?
) {
    val hasLanraVoRooms: Boolean
        get() = candidateRooms?.isNotEmpty() ?: false
}
