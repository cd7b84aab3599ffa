/*
 * Holds a list of itinerary status entries in one response object.
 */
package com.telretec.triple.api.model.response

class ItineraryStatusResponse(
    val itineraries: List<ItineraryStatusInfo>,
)
