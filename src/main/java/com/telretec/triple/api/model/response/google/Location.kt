/*
 * Coordinates Gson reads from the JSON keys lat and lng; either may be null.
 */
package com.telretec.triple.api.model.response.google

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Location(
    @SerializedName("lat") val latitude: Double?,
    @SerializedName("lng") val longitude: Double?
) : Serializable
