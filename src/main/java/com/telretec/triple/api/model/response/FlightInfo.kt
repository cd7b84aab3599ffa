/*
 * Serializable holder for one end of a flight, pairing an Airport with terminal and schedule
 * strings.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class FlightInfo(
        val airport: Airport,
        val terminal: String,
        val schedule: String,
        val scheduleDate: String,
        val scheduleTime: String
) : Serializable {

    /**
     * Custom getters have no backing field, so each read goes through airport.
     */
    val cityName get() = airport.cityName

    val iata get() = airport.iata
}
