/*
 * Describes a user-defined place as a Serializable value. Through Gson it writes latitude and
 * longitude under the names lat and lon, and both flags default to true.
 */
package com.telretec.triple.api.model.request

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CustomPoi(
        val type: String?,
        val name: String,
        val address: String?,
        val placeId: String?,
        val provider: String?,
        @SerializedName("lat") val latitude: Double?,
        @SerializedName("lon") val longitude: Double?,

        val hasCategory: Boolean = true,
        val isBookmarked: Boolean = true
): Serializable
