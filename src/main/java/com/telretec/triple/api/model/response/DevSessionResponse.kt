/*
 * Session credentials read by Gson, which maps hyphenated and tp_ JSON keys onto readable property
 * names.
 */
package com.telretec.triple.api.model.response

import session.token.AppAuthToken

import com.google.gson.annotations.SerializedName

data class DevSessionResponse(
    val sessionKey: String,
    val userId: String,
    @SerializedName("x-soto-user-id")
    val sotoUserId: String,
    @SerializedName("x-soto-device-id")
    val deviceId: String,
    @SerializedName("tp_tk")
    val refreshToken: String,
    @SerializedName("tp_se")
    val accessToken: String
) {
    /**
     * Builds a token from the device id and both tokens, dropping sessionKey and the user ids.
     */
    fun asAppAuthToken(): AppAuthToken = AppAuthToken(deviceId, refreshToken, accessToken)
}
