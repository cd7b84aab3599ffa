/*
 * Sealed list item types for itinerary images: featured images carry observable selected and
 * loading flags, and an add entry shows a count against a limit.
 */
package com.telretec.triple.feature.itinerary

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.attachment2.Attachment
import com.telretec.triple.api.model.response.image.Media

sealed class ItineraryListItem2(open val index: Int, val itemId: String) {

    data class FeaturedImageModel(
        override val index: Int,
        val attachment: Attachment,
        var media: Media?,
    ) : ItineraryListItem2(index, itemId = attachment.contentUri?.toString() ?: attachment.imageUrl.orEmpty()) {

        val selectedState = ObservableBoolean()

        val loadingState = ObservableBoolean()
    }

    class ItineraryAddItem(
        count: Int,
        limit: Int,
    ) : ItineraryListItem2(index = -1, itemId = "add") {

        val count = ObservableField<String>(count.toString())

        val limitLabel = "/$limit"

        fun setCount(count: Int) {
            this.count.set("$count")
        }
    }
}
