/*
 * Holds a trip's dates, timezone, geotags and optional title, and picks the region and zone ids
 * out of the geotags by type.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.GeotagType
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.ZoneId

data class TripRequest(
    val startDate: String,
    val endDate: String,
    val timezone: String,
    val geotags: List<NamedGeotag>,
    val tripTitle: String? = null
) {
    fun getRegionId(): String? {
        // The first region geotag wins, and none gives null.
        return geotags.find { it.type == GeotagType.REGION.value }?.id
    }

    fun getZoneId(): ZoneId? {
        // With no zone geotag, null is passed to ZoneId.of.
        return ZoneId.of(geotags.find { it.type == GeotagType.ZONE.value }?.id)
    }
}
