/*
 * Icon states that Gson maps to the JSON strings "on" and "off".
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

enum class IconType {
    @SerializedName("on")
    ON,

    @SerializedName("off")
    OFF,
}
