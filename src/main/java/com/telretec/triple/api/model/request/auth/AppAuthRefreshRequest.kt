/*
 * Immutable, Serializable holder of a device id and a refresh token.
 */
package com.telretec.triple.api.model.request.auth

import java.io.Serializable

data class AppAuthRefreshRequest(
        val deviceId: String,
        val refreshToken: String
) : Serializable
