package com.telretec.triple.api.model.response.card.body

import com.telretec.triple.api.model.response.ContentFeedItinerary
import java.io.Serializable
import sl.c_2

data class ItinerariesElement(
    val value: Value
) : Element() {
    /**
     * This value is Serializable, so each ContentFeedItinerary in the list must also be
     * serializable.
     */
    data class Value(
        @c_2("contentFeeds")
        val itineraryContents: List<ContentFeedItinerary>
    ) : Serializable
}
