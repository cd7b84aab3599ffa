/*
 * Image size variants; each constant's value string matches its Gson wire name.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

enum class MediaSize(val value: String) {
    @SerializedName("full")
    FULL("full"),

    @SerializedName("large")
    LARGE("large"),

    @SerializedName("small_square")
    SMALL_SQUARE("small_square");
}
