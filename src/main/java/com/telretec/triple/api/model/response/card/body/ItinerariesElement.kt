/*
 * Models an element whose value holds a list of ContentFeedItinerary entries.
 */
package com.telretec.triple.api.model.response.card.body

import com.telretec.triple.api.model.response.ContentFeedItinerary
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ItinerariesElement(
    val value: Value
) : Element() {
    /**
     * Gson fills itineraryContents from the JSON key contentFeeds, not from the property name.
     */
    data class Value(
        @SerializedName("contentFeeds")
        val itineraryContents: List<ContentFeedItinerary>
    ) : Serializable
}
