/*
 * Gson reads the lowercase JSON names, while value holds a separate capitalized string.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

enum class ArticleBadgeType(val value: String) {
    @SerializedName("new") NEW("New"),
    @SerializedName("updated") UPDATED("Updated")
}
