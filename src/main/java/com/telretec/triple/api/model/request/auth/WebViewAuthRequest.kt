/*
 * Holds a device id plus refresh and access tokens; unlike the other two request classes here, it
 * is not Serializable.
 */
package com.telretec.triple.api.model.request.auth

data class WebViewAuthRequest(
        val deviceId: String,
        val refreshToken: String,
        val accessToken: String
)
