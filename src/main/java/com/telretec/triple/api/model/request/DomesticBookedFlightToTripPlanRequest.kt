/*
 * Pairs a numeric booking id with a string trip id.
 */
package com.telretec.triple.api.model.request

class DomesticBookedFlightToTripPlanRequest (
    val bookingId: Long,
    val tripId: String
)
