/*
 * List item for images that pairs the currently selected featured image with a header adapter
 * built with a null argument.
 */
package com.telretec.triple.feature.itinerary

import androidx.databinding.ObservableField
import app.itinerary.adapter.ItineraryHeaderAdapter

class ItineraryImageViewModel : ItineraryListItem("image") {

    val selectedImage = ObservableField<ItineraryListItem2.FeaturedImageModel>()

    val imageSelector = ItineraryHeaderAdapter(null)
}
