/*
 * Kinds of linked content, read by Gson from poi, article or tna, each with a group string.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

enum class MagazinePostSourceContentType(val group: String) {
    @SerializedName("poi")
    POI(group = "pois"),

    @SerializedName("article")
    ARTICLE(group = "articles"),

    @SerializedName("tna")
    TNA(group = "tna")
}
