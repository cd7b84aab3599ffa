/*
 * Serializable day of an itinerary, holding its items as an ordered list.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ItineraryDay(val items: List<ItineraryDayItem>) : Serializable
