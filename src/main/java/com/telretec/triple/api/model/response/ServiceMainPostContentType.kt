/*
 * Maps the JSON values "poi", "article" and "tna" to constants, each carrying a fixed group
 * string.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

enum class ServiceMainPostContentType(
    val group: String
) {

    @SerializedName("poi")
    POI("pois"),

    @SerializedName("article")
    ARTICLE("articles"),

    @SerializedName("tna")
    TNA("tna")
}
