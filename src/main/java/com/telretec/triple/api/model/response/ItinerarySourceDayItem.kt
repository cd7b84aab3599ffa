/*
 * Pairs an optional plan type with an optional value; either may be null.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ItinerarySourceDayItem(
        val type: PlanType?,
        val value: ItinerarySourceDayItemValue?
): Serializable
