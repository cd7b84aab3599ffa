/*
 * Booking id with check-in and check-out, both kept as strings.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class BookingInfo(
    val bookingId: String,
    val checkIn: String,
    val checkOut: String
): Serializable
