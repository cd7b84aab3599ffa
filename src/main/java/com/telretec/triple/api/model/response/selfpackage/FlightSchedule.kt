/*
 * Describes one flight with an optional airline, its two airports, and departure and arrival times
 * that carry no time zone.
 */
package com.telretec.triple.api.model.response.selfpackage

import java.time.LocalDateTime

data class FlightSchedule (
    val airline: String?,
    val departure: Airport,
    val arrival: Airport,
    val departureAt: LocalDateTime,
    val arrivalAt: LocalDateTime,
)
