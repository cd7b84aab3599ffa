package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.GeotagParam
import sl.c_2

/**
 * Only types is required; every other filter defaults to null. This is not a data class, so
 * instances compare by identity.
 */
class PoiListRequest(

    val types: List<String>,
    val tripId: String? = null,
    val categoryId: String? = null,
    val geotags: List<GeotagParam>? = null,
    @c_2("distance")
    val range: Int? = null,
    @c_2("lat")
    val latitude: Double? = null,
    @c_2("lon")
    val longitude: Double? = null,
    val userLocation: Boolean? = null,
    val clusterId: String? = null,
    val sortBy: String? = null,
    @c_2("page_size")
    val size: Int? = null,
    @c_2("page_idx")
    val page: Int? = null,
    val filters: Map<String, Any?>? = null
)
