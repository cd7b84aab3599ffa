/*
 * Lists the three states an itinerary can be in: draft, editing, published.
 */
package com.telretec.triple.api.model.response

enum class ItineraryStatus {
    DRAFT, EDITING, PUBLISHED
}
