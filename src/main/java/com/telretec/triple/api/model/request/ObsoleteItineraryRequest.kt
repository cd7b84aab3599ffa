/*
 * Holds the fields of an itinerary request; only routeMapImageId and keywordIds must be non-null.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.response.ZoneId
import androidx.annotation.Keep

@Keep
data class ObsoleteItineraryRequest(
    val zoneId: ZoneId?,
    val regionId: String?,
    val routeMapImageId: String,
    val description: String?,
    val keywordIds: List<String>
)
