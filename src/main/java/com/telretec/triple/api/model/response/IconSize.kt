/*
 * Icon sizes that Gson maps to the JSON strings "small" and "large".
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

enum class IconSize {
    @SerializedName("small")
    SMALL,

    @SerializedName("large")
    LARGE,
}
