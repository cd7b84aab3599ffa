/*
 * Holds a non-null access and refresh token pair as one serializable value.
 */
package com.telretec.triple.api.model.response.auth

import java.io.Serializable

data class AppAuthResponse(
    val accessToken: String,
    val refreshToken: String,
) : Serializable
