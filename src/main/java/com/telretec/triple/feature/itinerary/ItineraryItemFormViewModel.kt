/*
 * Backs the itinerary item form by reading the form from saved state and exposing its type, its
 * content, a comment flag and a UI list made of an add entry followed by one image entry per
 * attachment. Adding images rebuilds the whole list from the attachments. Media already known for
 * an attachment is reattached through a hash-keyed cache, which is filled at start-up and by
 * upload results.
 */
package com.telretec.triple.feature.itinerary

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.attachment2.Attachment
import app.media.MediaType2
import com.telretec.triple.api.model.response.image.MediaType
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.feature.localmedia.MediaSpec
import base.BaseViewModel
import upload.cloudinary.CloudinaryUploadResult

class ItineraryItemFormViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {

    private val _formType = MutableLiveData<ItineraryItemType>()
    val formType: LiveData<ItineraryItemType>
        get() = _formType

    private val _formContent = MutableLiveData<ItineraryItemForm>()
    val formContent: LiveData<ItineraryItemForm>
        get() = _formContent

    private val _items = MutableLiveData<List<ItemUiModel>>()
    val items: LiveData<List<ItemUiModel>>
        get() = _items

    // Media already known for an attachment, keyed by the attachment's hash code
    private val mediaByAttachmentHash = hashMapOf<Int, Media>()

    private val _commentEnabled = MutableLiveData<Boolean>()
    val commentEnabled: LiveData<Boolean>
        get() = _commentEnabled

    init {
        // The key matches the extra written by ItineraryItemFormContract. With no form in saved
        // state, every LiveData here stays unset.
        val form = savedStateHandle.get<ItineraryItemForm>("itineraryItemFormContent")
        if (form != null) {
            _formType.value = form.type
            _formContent.value = form
            // Comments are enabled for every type except COMMENT and DAY_COMMENT.
            _commentEnabled.value = form.type != ItineraryItemType.COMMENT && form.type != ItineraryItemType.DAY_COMMENT
            val imageItems = form.images.map {
                val attachment = Attachment.fromMedia(it)
                mediaByAttachmentHash[attachment.hashCode()] = it
                ItemUiModel.ItemImageModel(attachment, it)
            }
            val targetItems = mutableListOf<ItemUiModel>().apply {
                // The add entry comes first and gets the image count and a limit of 20.
                add(ItemUiModel.AddItemModel(imageItems.size, 20))
            }.apply {
                addAll(imageItems)
            }
            _items.value = targetItems
        }
    }

    val attachments: List<Attachment>
        get() = items.value.orEmpty().filterIsInstance<ItemUiModel.ItemImageModel>().map { it.attachment }

    val mediaSpec: MediaSpec
        get() = MediaSpec(20, availableMediaCount = 20 - attachments.size)

    fun removeItem(model: ItemUiModel.ItemImageModel) {
        val list = (items.value.orEmpty()).toMutableList()
        list.find { it.id == model.id }?.let { item ->
            list.remove(item)
        }

        // Only the first add entry's count is refreshed, to the number of image entries left.
        list.filterIsInstance<ItemUiModel.AddItemModel>().firstOrNull()
            ?.setCount(list.count { it is ItemUiModel.ItemImageModel })

        _items.value = list
    }

    fun addImages(uris: List<Uri>) {
        val attachments = uris.map { Attachment(MediaType2.IMAGE, it) }

        // New images are appended after the existing ones, and the whole list is rebuilt through
        // postAttachments.
        postAttachments(attachments = this.attachments + attachments)
    }

    fun updateMedia(result: CloudinaryUploadResult) {
        // Matches the image entry whose id equals the upload key. A result with null media, or
        // with no matching entry, changes nothing, and _items is not re-posted.
        items.value.orEmpty().filterIsInstance<ItemUiModel.ItemImageModel>().find { it.id == result.key }?.let { item ->
            val hashCode = item.attachment.hashCode()
            val media = result.media
            if (media != null) {
                item.media = media
                mediaByAttachmentHash[hashCode] = media
            }
        }
    }

    private fun postAttachments(attachments: List<Attachment>) {
        val targetItems = mutableListOf<ItemUiModel>().apply {
            add(ItemUiModel.AddItemModel(attachments.size, 20))
        }.apply {
            addAll(attachments.map {
                ItemUiModel.ItemImageModel(it, media = mediaByAttachmentHash[it.hashCode()])
            })
        }

        _items.value = targetItems
    }
}
