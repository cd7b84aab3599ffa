/*
 * Collects registration data with a DeviceRequest; photo, gender and email may be null, and
 * emailVerificationToken defaults to null.
 */
package com.telretec.triple.api.model.request

class RegisterRequest(
        val name: String,
        val token: String,
        val device: DeviceRequest,
        val photo: String?,
        val gender: String?,
        val email: String?,
        val marketingAgreement: Boolean,
        val locationAgreement: Boolean,
        val emailVerificationToken: String? = null
)
