/*
 * Holds a device id, two tokens and a session, all of them nullable.
 */
package com.telretec.triple.api.model.response.auth

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class WebViewAuthResponse(
    val deviceId: String?,
    val refreshToken: String?,
    val accessToken: String?,
    @SerializedName("session") val sotoSession: String?,
) : Serializable
