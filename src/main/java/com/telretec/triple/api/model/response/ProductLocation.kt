/*
 * Immutable, Java-serializable point; Gson reads the JSON keys "lat" and "lng" into latitude and
 * longitude.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ProductLocation(
        val id: String,

        @SerializedName("lat")
        val latitude: Double,

        @SerializedName("lng")
        val longitude: Double,

        val representative: Boolean
): Serializable
