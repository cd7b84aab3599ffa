/*
 * Flight lookup result where only airline and departureDate are required; as a plain class it
 * compares by reference.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class FlightSearch(
        val flightId: Long?,
        val airline: Airline,
        val flightNumber: String?,
        val departureDate: String,
        val departure: FlightInfo?,
        val arrival: FlightInfo?,
        val flightDuration: String?
) : Serializable
