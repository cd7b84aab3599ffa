/*
 * Holds a list of ContentFeedItinerary entries as one response value.
 */
package com.telretec.triple.api.model.response

data class LoungeItineraries(
    val itineraries: List<ContentFeedItinerary>
)
