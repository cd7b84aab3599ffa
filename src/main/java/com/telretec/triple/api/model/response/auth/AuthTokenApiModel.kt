/*
 * Maps a token pair from JSON by explicit key names, and either token may be null.
 */
package com.telretec.triple.api.model.response.auth

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AuthTokenApiModel(
    @SerializedName("refreshToken") val refreshToken: String?,
    @SerializedName("accessToken") val accessToken: String?,
) : Serializable
