/*
 * Passes an itinerary's large image URLs to the grid; a null item or null image list returns early
 * and leaves the grid's current images in place.
 */
@file:JvmName("ItineraryImageGridViewKt")
package app.feed3

import app.feature.profile.ItineraryUiModel
import com.telretec.triple.api.model.response.Image
import com.telretec.triple.feature.community.presentation.widget.ItineraryImageGridView

fun ItineraryImageGridView.bindImages(
    item: ItineraryUiModel?
) {
    val itemImages: List<Image> = item?.images ?: return
    val images: MutableList<String> = mutableListOf()
    itemImages.map {
        // Images with no large URL are skipped, and the order is kept.
        val url: String = it.getLargeUrl() ?: return@map
        images.add(element = url)
    }
    setImages(images)
}
