/*
 * Holds the parameters for a review list query: from defaults to 0, size defaults to 20, geotags
 * is required, and the other filters are optional.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.GeotagParam

class ReviewListRequest(
    val from: Int = 0,
    val size: Int = 20,
    val geotags: List<GeotagParam>,
    val sort: String? = null,
    val resourceTypes: List<String>? = null,
    val userFbId: String? = null,
    val recentTrip: Boolean? = null
)
