/*
 * Flight schedule fields, all nullable, with the departure and arrival date-times sent as strings.
 */
package com.telretec.triple.api.model.request

/**
 * The memo and attachments default to null, so callers may leave them out.
 */
class FlightScheduleRequest (
    val flightId: Long?,
    val flightName: String?,
    val airlineId: Long?,
    val departureAirportId: Long?,
    val arrivalAirportId: Long?,
    val departureDateTime: String?,
    val arrivalDateTime: String?,
    val memo: String? = null,
    val attachments: List<String>? = null
)
