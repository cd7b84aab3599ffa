/*
 * Pairs a Trip with its itinerary status, which may be null.
 */
package com.telretec.triple.api.model.response

data class TripWithItineraryStatus(
    val trip: Trip,
    val itinerary: ItineraryStatusInfo?
)
