/*
 * List row that exposes the itinerary source's description as an observable field for binding.
 */
package com.telretec.triple.feature.itinerary

import com.telretec.triple.api.model.response.ItinerarySource

import androidx.databinding.ObservableField

class CommentItem(
    private val source: ItinerarySource
) : ItineraryListItem("comment") {

    val description = ObservableField(source.description)
}
