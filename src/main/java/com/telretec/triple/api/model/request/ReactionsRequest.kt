/*
 * Pairs a Resource with a type string; makeItineraryThanks passes the given id with fixed
 * "itinerary" and "thanks" values.
 */
package com.telretec.triple.api.model.request

class ReactionsRequest(
        val resource: Resource,
        val type: String
) {
    companion object {
        fun makeItineraryThanks(itineraryId: String): ReactionsRequest {
            return ReactionsRequest(Resource(itineraryId, "itinerary"), "thanks")
        }
    }
}
