/*
 * Builds the two display strings for one flight schedule in an itinerary list: a route line with
 * airport codes, scheduled times and a signed day offset, and a city line. Both are computed once,
 * at construction, from the wrapped schedule, and the list item id is keyed by flightScheduleId.
 */
package com.telretec.triple.feature.itinerary

import com.telretec.triple.api.model.response.FlightSchedule
import com.telretec.triple.util.DateUtil
import app.logging.Logger
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.abs

data class DayItemFlightUiModel(private val flightSchedule: FlightSchedule) : ItineraryListItem("flight:${flightSchedule.flightScheduleId}") {

    // The day offset suffix falls back to empty when a schedule date cannot be parsed
    val routeLabel = runCatching {
        val departureDate = LocalDate.parse(flightSchedule.departure.scheduleDate, DateTimeFormatter.ISO_DATE)
        val arrivalDate = LocalDate.parse(flightSchedule.arrival.scheduleDate, DateTimeFormatter.ISO_DATE)

        // A positive count means arrival falls after departure. For example, an arrival one
        // calendar day later gives "+1", which is appended right after the arrival time with no
        // space.
        val diffDays = DateUtil.daysBetweenDates(departureDate, arrivalDate)
        when {
            diffDays > 0 -> "+$diffDays"
            // An arrival two days before departure gives "-2", and equal dates add no suffix.
            diffDays < 0 -> "-${abs(diffDays)}"
            else -> ""
        }
    }.onFailure {
        // The parse error is only logged, so the route line is still shown without the offset.
        Logger.error(it)
    }.getOrElse {
        ""
    }.let { diffDaysLabel ->
        "${flightSchedule.departure.airport.iata} ${flightSchedule.departure.scheduleTime} - ${flightSchedule.arrival.airport.iata} ${flightSchedule.arrival.scheduleTime}$diffDaysLabel"
    }

    /**
     * A missing city name becomes an empty string, so with both missing the label is just " - ".
     */
    val cityLabel: String = "${flightSchedule.departure.airport.cityNameKo ?: ""} - ${flightSchedule.arrival.airport.cityNameKo ?: ""}"
}
