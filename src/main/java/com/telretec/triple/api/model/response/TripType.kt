/*
 * Lists the trip kinds; each serialized name equals its constant's name, so Gson reads and writes
 * those exact strings.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

enum class TripType {
    @SerializedName("ONE_WAY")
    ONE_WAY,

    @SerializedName("ROUND_TRIP")
    ROUND_TRIP,

    @SerializedName("MULTI_CITY")
    MULTI_CITY,
}
