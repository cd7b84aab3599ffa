/*
 * Gson maps each JSON size key to a constant through SerializedName, and value repeats that key.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

enum class ImageSize(val value: String) {

    @SerializedName("full")
    FULL("full"),

    @SerializedName("large")
    LARGE("large"),

    @SerializedName("small_square")
    SMALL_SQUARE("small_square")
}
