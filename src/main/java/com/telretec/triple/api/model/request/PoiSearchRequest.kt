/*
 * Holds the parameters for a POI search; every field, types included, defaults to null, and it has
 * preferred in place of PoiListRequest's category, cluster, region and filters.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.GeotagParam
import com.google.gson.annotations.SerializedName

class PoiSearchRequest(

    val tripId: String? = null,
    val geotags: List<GeotagParam>? = null,
    val preferred: Preferred? = null,
    val keyword: String? = null,
    val types: List<String>? = null,
    val sortBy: String? = null,
    @SerializedName("distance")
    val range: Int? = null,
    @SerializedName("lat")
    val latitude: Double? = null,
    @SerializedName("lon")
    val longitude: Double? = null,
    val userLocation: Boolean? = null,
    @SerializedName("page_size")
    val size: Int? = null,
    @SerializedName("page_idx")
    val page: Int? = null
)
