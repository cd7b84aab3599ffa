package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.GeotagParam
import sl.c_2

/**
 * Every field defaults to null, so a bare PoiSearchRequest() is valid. Unlike PoiListRequest,
 * types is optional here.
 */
class PoiSearchRequest(

    val tripId: String? = null,
    val geotags: List<GeotagParam>? = null,
    val preferred: Preferred? = null,
    val keyword: String? = null,
    val types: List<String>? = null,
    val sortBy: String? = null,
    @c_2("distance")
    val range: Int? = null,
    @c_2("lat")
    val latitude: Double? = null,
    @c_2("lon")
    val longitude: Double? = null,
    val userLocation: Boolean? = null,
    @c_2("page_size")
    val size: Int? = null,
    @c_2("page_idx")
    val page: Int? = null
)
