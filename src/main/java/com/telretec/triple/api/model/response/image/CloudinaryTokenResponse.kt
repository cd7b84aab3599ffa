/*
 * Carries a string-to-string token map as a single response body.
 */
package com.telretec.triple.api.model.response.image

data class CloudinaryTokenResponse(
    val token: Map<String, String>
)
