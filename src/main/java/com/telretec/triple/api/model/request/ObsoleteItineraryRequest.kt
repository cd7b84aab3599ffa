package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.response.ZoneId
import w30.e_2

/**
 * routeMapImageId and keywordIds are required; zoneId, regionId and description may be null.
 */
@e_2
data class ObsoleteItineraryRequest(
    val zoneId: ZoneId?,
    val regionId: String?,
    val routeMapImageId: String,
    val description: String?,
    val keywordIds: List<String>
)
