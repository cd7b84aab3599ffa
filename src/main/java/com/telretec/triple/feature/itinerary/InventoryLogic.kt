/*
 * Manages the featured images of an itinerary editor, held by the imageSelector of the first
 * ItineraryImageViewModel in the adapter's current list. In each image model, selectedState marks
 * the main image and loadingState marks the shown image, which is published to selectedImage.
 * Adding images rebuilds every model through updateAttachments, which restores media from
 * mediaCache and carries both flags over by itemId and position. Removal edits the list in place
 * and picks a new shown image.
 */
package com.telretec.triple.feature.itinerary

import android.net.Uri
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.feature.itinerary.ItineraryListItem2.FeaturedImageModel
import com.telretec.triple.feature.itinerary.ItineraryListItem2.ItineraryAddItem
import app.media.MediaType2 as AttachmentType
import app.attachment2.Attachment
import app.cloudinary.CloudinaryUploadRequest as ImageUploadRequest
import upload.cloudinary.CloudinaryUploadResult as ImageUploadResult
import app.itinerary.adapter.ItineraryItemAdapter as EditorAdapter
import app.itinerary.adapter.ItineraryHeaderAdapter as EditorItemState
import com.telretec.triple.feature.localmedia.MediaSpec

class InventoryLogic(
    private val editorAdapter: EditorAdapter,
) {

    /**
     * Keeps media across rebuilds, keyed by the attachment's hashCode. getAttachments and
     * applyUploadResult fill it, and updateAttachments reads it when it creates new models.
     */
    private val mediaCache = HashMap<Int, Media>()

    /**
     * New attachments go after the existing ones, so earlier images keep their positions and
     * flags. getAttachments runs first, so their media are cached before the rebuild.
     */
    fun addImages(uris: List<Uri>) {
        val current = getAttachments()
        val incoming = uris.map { Attachment(type = AttachmentType.IMAGE, contentUri = it) }
        updateAttachments(current + incoming)
    }

    /**
     * Removes the model in place and syncs the add item's count to the remaining images before
     * moving the shown image. With no images left, null is published.
     */
    fun removeImage(model: FeaturedImageModel) {
        findCurrentEditorItem()?.remove(model)

        updateCount(getImageItems().size)

        val selectionTarget = resolveSelectionAfterDelete(model, getImageItems())

        publishSelectedImage(selectionTarget)
    }

    /**
     * Copies each image's media into mediaCache before returning the attachments in list order, so
     * a later rebuild gets the media back.
     */
    fun getAttachments(): List<Attachment> {
        val images = getImageItems()

        for (image in images) {
            image.media?.let {
                mediaCache[image.attachment.hashCode()] = it
            }
        }

        return images.map { it.attachment }
    }

    /**
     * Allows at most 20 images: with 7 attached, availableMediaCount is 13.
     */
    fun createMediaSpec(): MediaSpec {
        return MediaSpec(
            maxMediaCount = 20,
            availableMediaCount = 20 - getAttachments().size,
        )
    }

    /**
     * Example: images A (main), B (no media) and C give the media of A, then C.
     */
    fun getMediaList(): List<Media> {
        val mediaList = mutableListOf<Media>()
        val items = getImageItems()

        // selected first
        val selectedItems = items.filter { it.selectedState.get() }
        mediaList.addAll(selectedItems.mapNotNull { it.media })

        // unselected next
        val rest = items.filter { !it.selectedState.get() }
        mediaList.addAll(rest.mapNotNull { it.media })

        return mediaList
    }

    //##############################################################
    // UPLOAD
    //##############################################################

    fun getUploadRequests(): List<ImageUploadRequest> {
        // Skips images that already have media but no local content URI. Every image with a local
        // URI gets a request, keyed by the URI string, or by an empty key when there is no URI.
        val images = getImageItems().filter { !(it.media != null && it.attachment.contentUri == null) }

        val imageRequests = images.map {
            ImageUploadRequest(
                key = it.attachment.contentUri?.toString().orEmpty(),
                media = it.media,
            )
        }

        return imageRequests
    }

    //##############################################################
    // IMAGE SELECTION
    //##############################################################

    fun selectImage(model: FeaturedImageModel) {
        // Moves only the shown flag to the item whose itemId and index both match. The main flag
        // is left alone.
        getImageItems().forEach {
            it.loadingState.set(
                it.itemId == model.itemId &&
                    it.index == model.index
            )
        }
        publishSelectedImage(model)
    }

    /**
     * Applies to every image whose itemId equals result.key. A null media clears the item's media
     * but leaves any cached entry.
     */
    fun applyUploadResult(result: ImageUploadResult) {
        getImageItems()
            .filter { it.itemId == result.key }
            .forEach {
                it.media = result.media
                result.media?.let { media ->
                    mediaCache[it.attachment.hashCode()] = media
                }
            }
    }

    /**
     * Only the matching item keeps the main flag, and nothing is published.
     */
    fun setMainImage(model: FeaturedImageModel) {
        if (model.selectedState.get()) return

        getImageItems().forEach {
            it.selectedState.set(
                it.itemId == model.itemId &&
                    it.index == model.index
            )
        }
    }

    //##############################################################
    // SELECTION RESOLVER
    //##############################################################

    private fun resolveSelectionAfterDelete(
        deleted: FeaturedImageModel,
        items: List<FeaturedImageModel>
    ): FeaturedImageModel? {

        // a deleted main image hands the main role and the selection to the first remaining image
        val selectionTarget = if (deleted.selectedState.get()) {
            items.firstOrNull()?.also { it.selectedState.set(true) }
        } else if (!deleted.loadingState.get()) {
            // A non-shown image was deleted, so the current shown image stays; if none is flagged,
            // the first image is used.
            items.firstOrNull { it.loadingState.get() }
                ?: items.firstOrNull()
        } else {
            // The shown image itself was deleted, so the first remaining image takes over.
            items.firstOrNull()
        }

        val target = selectionTarget ?: return null

        // Every shown flag is cleared first, so only the target stays shown.
        items.forEach { it.loadingState.set(false) }
        target.loadingState.set(true)

        return target
    }

    //##############################################################
    // ADAPTER ACCESS
    //##############################################################

    private fun findCurrentEditorItem(): EditorItemState? {
        // Without an ItineraryImageViewModel in the list, every read here returns empty and every
        // write does nothing.
        return editorAdapter.currentList
            .filterIsInstance<ItineraryImageViewModel>()
            .firstOrNull()
            ?.imageSelector
    }

    private fun getImageItems(): List<FeaturedImageModel> {
        return findCurrentEditorItem()?.items?.filterIsInstance<FeaturedImageModel>().orEmpty()
    }

    //##############################################################
    // STATE SYNC (CORE)
    //##############################################################

    private fun updateAttachments(attachments: List<Attachment>) {

        // These are read before the rebuild because the old models are about to be replaced.
        val oldSelected = getImageItems().firstOrNull { it.selectedState.get() }
        val oldLoading = getImageItems().firstOrNull { it.loadingState.get() }

        val newItems = mutableListOf<ItineraryListItem2>().apply {
            add(ItineraryAddItem(count = attachments.size, limit = 20))

            val images = attachments.mapIndexed { index, attachment ->
                FeaturedImageModel(index, attachment, mediaCache[attachment.hashCode()]).apply {
                    // The new model becomes main when the old main had the same itemId and index;
                    // if there was no main, index 0 becomes main. Example: with main at index 1 of
                    // 3 and two images appended, main stays at index 1.
                    selectedState.set(
                        oldSelected?.let { it.itemId == itemId && it.index == index }
                            ?: (index == 0)
                    )
                    loadingState.set(
                        oldLoading?.let { it.itemId == itemId && it.index == index }
                            ?: (index == 0)
                    )
                }
            }

            addAll(images)
        }

        // Replaces the add item and all images at once, then publishes the new shown model, or
        // null if none is shown.
        findCurrentEditorItem()?.replaceAll(newItems)

        val imageItems = newItems.filterIsInstance<FeaturedImageModel>()
        val selected = imageItems.firstOrNull { it.loadingState.get() }

        publishSelectedImage(selected)
    }

    private fun updateCount(count: Int) {
        findCurrentEditorItem()
            ?.items
            ?.filterIsInstance<ItineraryAddItem>()
            ?.firstOrNull()
            ?.setCount(count)
    }

    private fun publishSelectedImage(image: FeaturedImageModel?) {
        editorAdapter.currentList
            .filterIsInstance<ItineraryImageViewModel>()
            .firstOrNull()
            ?.selectedImage
            ?.set(image)
    }
}
