/*
 * Groups the possible contents of one itinerary day item; every slot is nullable, and nothing here
 * requires exactly one to be set.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ItineraryDayItemValue(
    val poi: POI?,
    val tnaProduct: Product?,
    val flightSchedule: FlightSchedule?,
    val customPoi: ItineraryDayItemCustomPoi?,
    val memo: ItineraryDayItemMemo?,
    val review: ItineraryDayItemReview?
): Serializable
