/*
 * Holds the editable itinerary and ties image uploads to the publish, save-draft and close
 * actions. loadSource keeps a separate snapshot that hasChanges compares against. Setters either
 * replace source with a copy or write new day objects into its days list in place. Two coroutines
 * started in init watch the uploader: successful results are re-emitted on events, and a COMPLETED
 * status runs whichever action was deferred. publish, saveDraft and close hand their action
 * straight to the handler when the uploader is idle; otherwise they store it as pendingAction.
 */
package com.telretec.triple.feature.itinerary

import android.os.Bundle
import androidx.core.os.bundleOf
import app.attachment.CloudinaryImageUploader
import app.attachment.UploadState
import com.telretec.triple.api.model.request.ItineraryUpdateRequest
import com.telretec.triple.api.model.response.ItineraryDayItemMemo
import com.telretec.triple.api.model.response.ItineraryDayItemReview
import com.telretec.triple.api.model.response.ItinerarySource
import com.telretec.triple.api.model.response.ItinerarySourceDay
import com.telretec.triple.api.model.response.ItinerarySourceDayItem
import com.telretec.triple.api.model.response.ItinerarySourceDayItemValue
import com.telretec.triple.api.model.response.emptyItinerarySource
import com.telretec.triple.api.model.response.image.Media
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import app.cloudinary.CloudinaryUploadRequest as ImageUploadRequest
import upload.cloudinary.CloudinaryUploadResult as ImageUploadResult

class ItineraryDataManager(
    coroutineScope: CoroutineScope,
    private val actionHandler: ItineraryActionHandler,
    private val uploader: CloudinaryImageUploader
) {

    /**
     * No replay is configured, so a result emitted while nothing collects events is not delivered.
     */
    private val mutableEvents = MutableSharedFlow<ImageUploadResult>()
    val events = mutableEvents.asSharedFlow()

    /**
     * Snapshot for hasChanges; it must not share the days list that the day and item setters write
     * into.
     */
    private var originalSource = emptyItinerarySource

    private var source = emptyItinerarySource

    // Action deferred until the uploader finishes its pending uploads
    private var pendingAction = ItineraryAction.IDLE

    init {
        coroutineScope.launch {
            uploader.status
                .onEach { Timber.i("ImageUploaderStatus : $it") }
                .collect {
                    // Any COMPLETED status hands the handler the pending action, and then resets
                    // it to IDLE. If nothing was pending, IDLE itself is handed over.
                    if (it == UploadState.COMPLETED) {
                        handleAction(pendingAction)
                        pendingAction = ItineraryAction.IDLE
                    }
                }
        }

        coroutineScope.launch {
            uploader.results
                .onEach { Timber.i("UploadResult : $it") }
                .collect { result ->
                    if (result.isSuccess) {
                        // Failed results are dropped, and getOrThrow cannot throw after the
                        // isSuccess check.
                        mutableEvents.emit(result.getOrThrow())
                    }
                }
        }
    }

    private fun handleAction(action: ItineraryAction) {
        actionHandler.handle(action)
    }

    fun loadSource(loadedSource: ItinerarySource) {
        // The list fields are copied into new lists so that in-place writes to source.days leave
        // the snapshot intact. The day objects are shared, but edits replace them with copies
        // rather than changing them.
        originalSource = loadedSource.copy(
            geotags = loadedSource.geotags?.toList(),
            companionTagIds = loadedSource.companionTagIds?.toList(),
            preferenceTagIds = loadedSource.preferenceTagIds?.toList(),
            images = loadedSource.images?.toList(),
            days = loadedSource.days.toMutableList()
        )

        // The loaded object itself becomes source, so the day and item setters write into its days
        // list.
        source = loadedSource
    }

    fun getTitle() = source.title

    fun setTitle(title: String) {
        source = source.copy(title = title)
    }

    fun setDescription(description: String) {
        source = source.copy(description = description)
    }

    fun setImages(images: List<Media>) {
        source = source.copy(images = images)
    }

    fun setDayDescription(day: Int, description: String) {
        // Days are 1-based: for day 2, index 1 is replaced with a copy carrying the new
        // description. An out-of-range day is ignored.
        with(day - 1) {
            source.days.getOrNull(this)?.let {
                (source.days as MutableList<ItinerarySourceDay>)[this] = it.copy(
                    description = description
                )
            }
        }
    }

    /**
     * Uses the same 1-based, ignore-if-missing day lookup as setDayDescription.
     */
    fun setDayHideMemo(day: Int, hideMemo: Boolean) {
        with(day - 1) {
            source.days.getOrNull(this)?.let {
                (source.days as MutableList<ItinerarySourceDay>)[this] = it.copy(
                    hideMemo = hideMemo
                )
            }
        }
    }

    fun setDayHideCustomPoi(day: Int, hideCustomPoi: Boolean) {
        with(day - 1) {
            source.days.getOrNull(this)?.let {
                (source.days as MutableList<ItinerarySourceDay>)[this] = it.copy(
                    hideCustomPoi = hideCustomPoi
                )
            }
        }
    }

    /**
     * An item whose value is null keeps a null value, because the copy is made through a safe
     * call.
     */
    fun setReview(target: ItineraryItemFormTarget, review: ItineraryDayItemReview?) {
        updateItem(target) {
            it.value?.copy(review = review)
        }
    }

    fun setMemo(target: ItineraryItemFormTarget, memo: ItineraryDayItemMemo?) {
        updateItem(target) {
            it.value?.copy(memo = memo)
        }
    }

    fun setTags(companionTagIds: List<String>, preferenceTagIds: List<String>) {
        source = source.copy(
            companionTagIds = companionTagIds,
            preferenceTagIds = preferenceTagIds
        )
    }

    /**
     * Either tag list may be null in the bundle, since both fields are nullable on the source.
     */
    fun getTagBundle(): Bundle {
        return bundleOf(
            "companionTagIds" to source.companionTagIds,
            "preferenceTagIds" to source.preferenceTagIds
        )
    }

    fun toUpdateRequest() = ItineraryUpdateRequest.of(source)

    fun uploadImages(requests: List<ImageUploadRequest>) {
        uploader.enqueue(requests)
    }

    fun cancelUpload(key: String) {
        uploader.cancel(key)
    }

    val isUploading: Boolean
        get() = uploader.isBusy()

    /**
     * A later call overwrites an earlier pending action, so only the last action requested before
     * COMPLETED runs.
     */
    fun publish() {
        if (uploader.isBusy()) {
            pendingAction = ItineraryAction.PUBLISH

            // When the uploader is busy but nothing is uploading now, retryAll is called so the
            // queue can move on and reach COMPLETED.
            if (!uploader.isUploadingNow()) {
                uploader.retryAll()
            }
        } else {
            handleAction(ItineraryAction.PUBLISH)
        }
    }

    fun saveDraft() {
        if (uploader.isBusy()) {
            pendingAction = ItineraryAction.SAVE_DRAFT

            if (!uploader.isUploadingNow()) {
                uploader.retryAll()
            }
        } else {
            handleAction(ItineraryAction.SAVE_DRAFT)
        }
    }

    fun close() {
        if (uploader.isBusy()) {
            pendingAction = ItineraryAction.CLOSE

            if (!uploader.isUploadingNow()) {
                uploader.retryAll()
            }
        } else {
            handleAction(ItineraryAction.CLOSE)
        }
    }

    /**
     * Uses ItinerarySource equality, so an edit set back to its loaded value counts as no change.
     */
    fun hasChanges(): Boolean {
        return originalSource != source
    }

    private fun updateItem(
        target: ItineraryItemFormTarget,
        transform: (item: ItinerarySourceDayItem) -> ItinerarySourceDayItemValue?
    ) {
        // Day is 1-based and index is 0-based: day 1, index 3 edits the item at days[0].items[3].
        // The day is still written back when the index is out of range or items is null, as an
        // unchanged copy.
        with(target.day - 1) {
            source.days.getOrNull(this)?.let { day ->
                val items = day.items?.toMutableList()
                items?.getOrNull(target.index)?.let { item ->
                    items[target.index] = item.copy(
                        value = transform(item)
                    )
                }

                (source.days as MutableList<ItinerarySourceDay>)[this] = day.copy(items = items)
            }
        }
    }
}
