/*
 * Wraps a single draft itinerary as the payload of a response.
 */
package com.telretec.triple.api.model.response

data class DraftItineraryResponse(
    val itinerary: DraftItinerary,
)
