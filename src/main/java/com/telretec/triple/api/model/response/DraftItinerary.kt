/*
 * Serializable itinerary revision whose publication state is derived from its revision ids.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class DraftItinerary(
    val id: ItineraryId,
    val revisionId: String,
    val publishedRevisionId: String?,
    val tripId: String,
    val source: ItinerarySource,
    val days: List<ItineraryDay>,
) : Serializable {

    /**
     * No published id gives DRAFT, a different one gives EDITING, and an equal one gives
     * PUBLISHED; e.g. revisionId "b" with published "a" is EDITING.
     */
    val status: ItineraryStatus?
        get() = when {
            publishedRevisionId == null -> ItineraryStatus.DRAFT
            publishedRevisionId != revisionId -> ItineraryStatus.EDITING
            publishedRevisionId == revisionId -> ItineraryStatus.PUBLISHED
            else -> null
        }

    val hasPublished: Boolean get() = publishedRevisionId != null

}
