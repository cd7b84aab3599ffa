/*
 * Splits booked flights into upcoming and past order lists.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class BookedFlightsResponse(
    val incomingOrderList: List<BookedFlight>,
    val pastOrderList: List<BookedFlight>,
) : Serializable
