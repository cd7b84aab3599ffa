/*
 * One reservation record; its times stay raw strings, and image and hotelCheckIn may be null.
 */
package com.telretec.triple.api.model.response

data class ReservationHistory(
    val id: String,
    val resourceId: String,
    val resourceType: String,
    val resourceName: String,
    val image: Image?,
    val reservedAt: String,
    val reservationConfirmedAt: String,
    val hotelCheckIn: String?,
)
