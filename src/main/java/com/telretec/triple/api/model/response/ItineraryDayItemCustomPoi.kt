/*
 * Holds a user-made place for an itinerary day item: its id, an optional document type and its
 * source.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ItineraryDayItemCustomPoi(
    val id: String,
    val type: DocumentType?,
    val source: ItineraryCustomPoiSource
): Serializable
