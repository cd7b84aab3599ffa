/*
 * Holds an item's possible contents as nullable fields, each defaulting to null, so a value may
 * set any subset of them.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ItinerarySourceDayItemValue(
        val poi: ItinerarySourceDayItemId? = null,
        val tnaProduct: ItinerarySourceDayItemId? = null,
        val flightSchedule: FlightSchedule? = null,
        val customPoi: ItineraryDayItemCustomPoi? = null,
        val memo: ItineraryDayItemMemo? = null,
        val review: ItineraryDayItemReview? = null
): Serializable
