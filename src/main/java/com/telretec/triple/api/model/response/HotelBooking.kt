/*
 * Serializable record of one hotel booking with its user, dates, nullable state and translatable
 * hotel and region names.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable
import java.util.Date

data class HotelBooking(
        val id: String,
        val userId: Long,
        val hotelId: String,
        val regionId: String?,
        val state: HotelBookingState?,
        val stateDescription: String,
        val checkIn: Date,
        val checkOut: Date,
        val reservedAt: Date,
        val hotelNames: Translatable?,
        val regionNames: Translatable?
) : Serializable {
    /**
     * Falls back to an empty string when no hotel name text is available.
     */
    val name: String
        get() = hotelNames?.text ?: ""
}
