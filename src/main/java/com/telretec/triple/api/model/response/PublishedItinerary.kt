/*
 * Links an itinerary to a trip id; both timestamps may be null.
 */
package com.telretec.triple.api.model.response

import java.util.Date

data class PublishedItinerary(

    val id: ItineraryId,

    val tripId: String,

    val initiatedAt: Date?,

    val sharedAt: Date?
)
