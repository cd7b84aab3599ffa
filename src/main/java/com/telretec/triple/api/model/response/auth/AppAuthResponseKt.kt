/*
 * Builds an AppAuthToken from an auth response and a device id the caller supplies.
 */
@file:JvmName("AppAuthResponseKt")

package com.telretec.triple.api.model.response.auth

import session.token.AppAuthToken

/**
 * Both tokens pass through as they are, so the device id is the only new input.
 */
fun AppAuthResponse.asAppAuthToken(deviceId: String) = AppAuthToken(
    deviceId = deviceId,
    accessToken = accessToken,
    refreshToken = refreshToken,
)
