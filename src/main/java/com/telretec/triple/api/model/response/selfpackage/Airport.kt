/*
 * Holds an airport's name and IATA code; FlightSchedule uses it for both endpoints.
 */
package com.telretec.triple.api.model.response.selfpackage

data class Airport(
    val name: String,
    val iata: String,
)
