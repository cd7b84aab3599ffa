/*
 * Two required ids: a numeric order id and a string trip id.
 */
package com.telretec.triple.api.model.request

class IntlBookedFlightToTripPlanRequest(
        val orderId: Long,
        val tripId: String
)
