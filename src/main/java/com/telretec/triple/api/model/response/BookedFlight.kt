/*
 * One booked flight's order, route, airline and times; bookingId comes from the JSON key id.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookedFlight(
    @SerializedName("id")
    val bookingId: Long,
    val orderNumber: String,
    val status: AirBookingState?,
    val departure: SimpleAirport,
    val arrival: SimpleAirport,
    val airline: SimpleAirline,
    val departureAt: String,
    val returnAt: String?,
    val tripType: TripType?,
    val bookingCount: Int
): Serializable {
    /**
     * Declared outside the constructor, so equals and copy ignore it; it stays false until code
     * sets it.
     */
    var isDomestic = false
}
