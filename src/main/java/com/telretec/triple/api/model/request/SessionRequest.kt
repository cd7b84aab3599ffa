/*
 * Pairs a required token string with a required DeviceRequest.
 */
package com.telretec.triple.api.model.request

class SessionRequest(
    val token: String,
    val device: DeviceRequest
)
