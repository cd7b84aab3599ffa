/*
 * Defines the list items sharing BaseItem ids: one "add" tile showing an observable count against
 * a fixed limit, and one image tile per attachment.
 */
package com.telretec.triple.feature.itinerary

import androidx.databinding.ObservableField
import app.attachment2.Attachment
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.api.model.response.image.MediaType
import share.BaseItem

sealed class ItemUiModel(override val id: String) : BaseItem(id) {

    class AddItemModel(count: Int, limit: Int) : ItemUiModel("add") {

        /**
         * The view observes this field, so setCount updates the shown number without rebuilding
         * the item.
         */
        val countState = ObservableField(count.toString())
        val limitLabel = "/$limit"

        fun setCount(count: Int) {
            countState.set(count.toString())
        }
    }

    data class ItemImageModel(
        val attachment: Attachment,
        var media: Media?
    ) : ItemUiModel(attachment.contentUri?.toString() ?: attachment.imageUrl ?: "") {

        /**
         * Null media counts as not a video.
         */
        val isVideo get() = media?.getMediaType() == MediaType.VIDEO
    }
}
