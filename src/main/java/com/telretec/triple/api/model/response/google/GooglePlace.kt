/*
 * Holds one place parsed by Gson, with private setters so Kotlin code outside the class cannot
 * change the fields. latitude and longitude read through geometry and then location, and either
 * one is null if a link in that chain is missing.
 */
package com.telretec.triple.api.model.response.google

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GooglePlace : Serializable {

    @SerializedName("formatted_address")
    var formattedAddress: String? = null
        private set

    @SerializedName("geometry")
    var geometry: Geometry? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("place_id")
    var placeId: String? = null
        private set

    @SerializedName("types")
    var types: List<String>? = null
        private set

    val latitude: Double?
        get() = geometry?.location?.latitude

    val longitude: Double?
        get() = geometry?.location?.longitude
}
