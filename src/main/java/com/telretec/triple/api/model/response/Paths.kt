/*
 * Carries optional directions-from and directions-to strings, which Gson maps from snake_case JSON
 * keys.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class Paths(
    @SerializedName("directions_from")
    val directionsFrom: String?,
    @SerializedName("directions_to")
    val directionsTo: String?
) : Serializable
