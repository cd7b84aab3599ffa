/*
 * Serializable day entry pairing an optional plan type with its optional value.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ItineraryDayItem(val type: PlanType?, val value: ItineraryDayItemValue?) : Serializable
