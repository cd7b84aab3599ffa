/*
 * Holds the parameters for a POI list query; every field except types defaults to null, so callers
 * set only the filters they use.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.GeotagParam
import com.google.gson.annotations.SerializedName

class PoiListRequest(

    val types: List<String>,
    val tripId: String? = null,
    val keyword: String? = null,
    val categoryId: String? = null,
    val geotags: List<GeotagParam>? = null,
    @SerializedName("distance")
    val range: Int? = null,
    @SerializedName("lat")
    val latitude: Double? = null,
    @SerializedName("lon")
    val longitude: Double? = null,
    val userLocation: Boolean? = null,
    val clusterId: String? = null,
    val regionName: String? = null,
    val sortBy: String? = null,
    @SerializedName("page_size")
    val size: Int? = null,
    @SerializedName("page_idx")
    val page: Int? = null,
    val filters: Map<String, Any?>? = null
)
