/*
 * Holds one itinerary's revision ids, trip id and geotag source, and works out whether it is a
 * draft, being edited or published by comparing revision ids.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ItineraryStatusInfo(
    val id: ItineraryId,
    val revisionId: String,
    val publishedRevisionId: String?,
    val tripId: String,
    val source: ItineraryStatusSource,
) : Serializable {

    /**
     * With no published revision the status is DRAFT; published "r1" against current "r2" gives
     * EDITING; equal ids give PUBLISHED.
     */
    val status: ItineraryStatus?
        get() =
            publishedRevisionId?.let {
                if (it != revisionId) {
                    ItineraryStatus.EDITING
                } else if (publishedRevisionId == revisionId) {
                    ItineraryStatus.PUBLISHED
                } else {
                    null
                }
            } ?: ItineraryStatus.DRAFT
}
