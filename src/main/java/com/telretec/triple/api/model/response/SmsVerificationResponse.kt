/*
 * Carries the outcome of an SMS verification step: a success flag, a status code and an optional
 * message.
 */
package com.telretec.triple.api.model.response

data class SmsVerificationResponse(
    val success: Boolean,
    val status: Int,
    val message: String?
)
