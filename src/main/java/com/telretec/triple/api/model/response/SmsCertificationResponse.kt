/*
 * Carries the outcome of an SMS certification request, with a phone identifier and an optional
 * expiry value.
 */
package com.telretec.triple.api.model.response

data class SmsCertificationResponse(
    val success: Boolean,
    val status: Int,
    val message: String?,
    val phoneId: String,
    val expired: Int?

)
