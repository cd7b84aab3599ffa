/*
 * Maps one Google Places JSON place into a Serializable model, with nested location and
 * display-name objects. Every field is nullable and defaults to null, so a missing key leaves
 * null. The latitude, longitude and name getters flatten the nested values and give null when the
 * parent object is absent.
 */
package com.telretec.triple.api.model.response.google

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GooglePlaceApiModel(

        @SerializedName("id")
        val placeId: String? = null,

        @SerializedName("types")
        val types: List<String>? = null,

        @SerializedName("formattedAddress")
        val formattedAddress: String? = null,

        @SerializedName("location")
        val location: GooglePlaceLocation? = null,

        @SerializedName("displayName")
        val displayName: GooglePlaceName? = null

) : Serializable {

        val latitude: Double? get() = location?.latitude

        val longitude: Double? get() = location?.longitude

        /**
         * Null both when displayName is missing and when its text is missing.
         */
        val name: String? get() = displayName?.text

        data class GooglePlaceLocation(

                @SerializedName("latitude")
                val latitude: Double? = null,

                @SerializedName("longitude")
                val longitude: Double? = null

        ) : Serializable

        data class GooglePlaceName(

                @SerializedName("text")
                val text: String? = null

        ) : Serializable

}
