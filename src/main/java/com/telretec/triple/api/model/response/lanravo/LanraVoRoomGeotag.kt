/*
 * Ties a room to an id, a type string and source data.
 */
package com.telretec.triple.api.model.response.lanravo

data class LanraVoRoomGeotag(
    val id: String,
    val type: String,
    val source: LanraVoRoomGeotagSource
)
