/*
 * Pairs a token string with ttlMillis, a Long time-to-live in milliseconds.
 */
package com.telretec.triple.api.model.response.dev

data class AppCheckTokenResponse(
    val token: String,
    val ttlMillis: Long
)
