/*
 * Describes a room with its geotag, latest message, categories and traveling-user count, and its
 * getters read through the nested geotag and traveling-user objects.
 */
package com.telretec.triple.api.model.response.lanravo

import com.telretec.triple.api.model.response.region.RegionCategory

data class LanraVoRoom(
        val id: String,
        val title: String,
        val geotag: LanraVoRoomGeotag,
        val lastMessage: LastMessage?,
        val topLevelCategory: RegionCategory?,
        val countryCategory: RegionCategory?,
        val travelingUsers: TravelingUsers
) {
    fun getGeotagName() = geotag.source.names.text

    /**
     * Comes from the geotag source, not from topLevelCategory or countryCategory.
     */
    fun getRegionCategory() = geotag.source.regionCategory

    fun getTravelingUserCount() = travelingUsers.count
}
