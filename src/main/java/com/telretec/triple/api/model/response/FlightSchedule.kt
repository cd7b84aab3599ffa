/*
 * Serializable plain class, so it compares by reference, for one scheduled flight, joining an
 * Airline with departure and arrival FlightInfo ends plus optional owner, trip, operator, memo and
 * attachment data.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

/**
 * flightNumber needs at least two characters in flightName: "AB123" gives "123".
 */
class FlightSchedule(
        val flightScheduleId: Long,
        val flightName: String,
        val departureDate: String,
        val airline: Airline,
        val departure: FlightInfo,
        val arrival: FlightInfo,
        val userId: Long?,
        val tripId: Long?,
        val operatingAirline: Airline?,
        val operatingFlight: String?,
        val flightDuration: String?,
        val memo: String?,
        val attachments: List<LegacyAttachment>?
) : Serializable {

    // Flight name without its two-character airline code
    val flightNumber get() = flightName.substring(2)
}
