/*
 * Gives Gson the JSON names for media kinds, matching the type strings Media checks.
 */
package com.telretec.triple.api.model.response.image

import com.google.gson.annotations.SerializedName

enum class MediaType {
    @SerializedName("image") IMAGE,
    @SerializedName("video") VIDEO,
    @SerializedName("") UNKNOWN
}
