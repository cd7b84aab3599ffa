/*
 * Immutable, Serializable holder of a token and a device id, both non-null strings.
 */
package com.telretec.triple.api.model.request.auth

import java.io.Serializable

data class AppAuthRequest(
        val token: String,
        val deviceId: String
) : Serializable
