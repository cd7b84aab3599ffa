/*
 * Binding helpers that give a RecyclerView its adapter on first use and then push each new list to
 * it, so the adapter is created once and later calls only submit.
 */
package com.telretec.triple.feature.itinerary

import app.itinerary.adapter.ItineraryFooterAdapter
import app.itinerary.adapter.MediaAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telretec.triple.api.model.response.image.Media

fun RecyclerView.bindItems(items: List<DayButton>?, handler: ItineraryItemListener?) {
    // If an adapter of another type is already set, the safe cast below yields null and the list
    // is not submitted.
    if (adapter == null) {
        adapter = ItineraryFooterAdapter(handler)
    }

    (adapter as? ItineraryFooterAdapter)?.submitList(items)
}

fun RecyclerView.bindMedia(items: List<Media>?, handler: ItineraryItemListener?) {
    if (adapter == null) {
        adapter = MediaAdapter(handler)
    }

    (adapter as? MediaAdapter)?.submitList(items)
}
