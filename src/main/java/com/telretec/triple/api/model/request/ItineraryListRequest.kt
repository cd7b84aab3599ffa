/*
 * Paging and filter parameters, where from and size default to 0 and 20.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.GeotagParam

/**
 * geotags and tripType have no defaults, so callers must pass them, even if only as null.
 */
class ItineraryListRequest (

    val from: Int = 0,

    val size: Int = 20,

    val geotags: List<GeotagParam>?,

    val tripType: String?,

    val sort: String? = null,

    val tagIds: TagIds? = null,

    val userFbId: String? = null,

    val excludeRecommended: Boolean? = null

)
