package com.telretec.triple.api.model.response

import session.token.AppAuthToken

import sl.c_2

data class DevSessionResponse(
    val sessionKey: String,
    val userId: String,
    @c_2("x-soto-user-id")
    val sotoUserId: String,
    @c_2("x-soto-device-id")
    val deviceId: String,
    @c_2("tp_tk")
    val refreshToken: String,
    @c_2("tp_se")
    val accessToken: String
) {
    /**
     * Only deviceId and the two tokens carry over; sessionKey, userId and sotoUserId are dropped.
     */
    fun asAppAuthToken(): AppAuthToken = AppAuthToken(deviceId, refreshToken, accessToken)
}
