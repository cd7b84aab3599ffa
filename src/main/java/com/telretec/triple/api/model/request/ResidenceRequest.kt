/*
 * Holds a latitude/longitude pair; Gson maps them to the JSON keys lat and lon.
 */
package com.telretec.triple.api.model.request

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ResidenceRequest(
        @SerializedName("lat") val latitude: Double,
        @SerializedName("lon") val longitude: Double
) : Serializable
