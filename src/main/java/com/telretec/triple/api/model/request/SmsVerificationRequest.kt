/*
 * Pairs a phone id with a code; both are required strings.
 */
package com.telretec.triple.api.model.request

data class SmsVerificationRequest(
    val phoneId: String,
    val code: String
)
