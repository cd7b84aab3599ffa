/*
 * Builds and submits a form for proposing a point of interest. loadData fills proposalsLive with a
 * fixed, ordered list of edit items. The name, POI and type items are prefilled from a stored
 * custom POI when both ids are given, and left blank otherwise. If loading fails, LoadErrorHandler
 * falls back to the blank list. submitPoiProposal uploads the gallery and menu images as one
 * batch, splits the returned ids back into the two groups and passes them with the field values to
 * proposePoi. Observers see state only through the read-only LiveData views.
 */
package app.config.tokens

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attachment.ParallelImageUploader
import app.config.DestinationId
import app.logic.ConfigValues
import app.logic.ContentLogic
import app.logic.CustomPoiRepository
import app.logic.MediaLogic
import base.BaseViewModel
import livedata.asLiveData as asReadOnly
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import media.upload.ImageUploadSpec
import media.upload.MediaUploadSpec
import app.logging.Logger
import app.config.tokens.EditItem.CommentItem
import app.config.tokens.EditItem.DocumentTypeItem
import app.config.tokens.EditItem.ExtraInfoItem
import app.config.tokens.EditItem.NameItem
import app.config.tokens.EditItem.PoiItem
import app.config.tokens.EditItem.UserInfoItem

/**
 * Implementation of view model to POI editing.
 * */
class PoiProposalViewModel(
    private val contentLogic: ContentLogic,
    mediaLogic: MediaLogic,
    tripleConfig: ConfigValues,
    private val customPoiLogic: CustomPoiRepository
) : BaseViewModel() {

    /**
     * Assigned in init and reused by every submission, which replaces its attachments before each
     * upload.
     */
    private val mediaLoader: ParallelImageUploader

    private val proposalsLive = MutableLiveData<List<EditItem>>()
    private val submittingLive = MutableLiveData<Boolean>()

    /**
     * The read-only wrappers are built once, so each getter below returns the same object on every
     * call.
     */
    private val submittingReadOnly = submittingLive.asReadOnly()
    private val proposalsReadOnly = proposalsLive.asReadOnly()

    fun isSubmitting(): LiveData<Boolean> = submittingReadOnly

    fun proposals(): LiveData<List<EditItem>> = proposalsReadOnly

    /**
     * Uses the same item order as the prefilled list in loadData, but without any source values.
     */
    private fun createDefaultProposals(handler: ItemListener): List<EditItem> {
        return listOf(
            EditItem.MileageLabelItem(),
            EditItem.NameItem(),
            EditItem.PoiItem(),
            EditItem.DocumentTypeItem(),
            EditItem.CommentItem(),
            EditItem.ExtraInfoItem(handler),
            EditItem.UserInfoItem(),
            EditItem.SubmitButtonItem()
        )
    }

    init {
        // Upload spec caps image size at maxMemoImagePixelSize from the config.
        mediaLoader = ParallelImageUploader(
            mediaLogic,
            MediaUploadSpec(ImageUploadSpec(tripleConfig.maxMemoImagePixelSize), null)
        )
    }

    fun loadData(handler: ItemListener, tripId: String?, customPoiId: String?) {
        // Both ids are needed to prefill the form. If either is null, the blank form is set
        // synchronously without starting a job.
        if (tripId != null && customPoiId != null) {
            addJob(
                viewModelScope.launch(LoadErrorHandler(this, handler)) {
                    val customPoi = customPoiLogic.getCustomPoi(customPoiId)
                    val source = customPoi.source
                    proposalsLive.value = listOf(
                        EditItem.MileageLabelItem(),
                        EditItem.NameItem(source.primaryName),
                        EditItem.PoiItem.create(source, customPoiId),
                        EditItem.DocumentTypeItem(source.type),
                        EditItem.CommentItem(),
                        EditItem.ExtraInfoItem(handler),
                        EditItem.UserInfoItem(),
                        EditItem.SubmitButtonItem()
                    )
                }
            )
        } else {
            val items = createDefaultProposals(handler)
            proposalsLive.value = items
            // The cast cannot fail here because createDefaultProposals always includes a PoiItem.
            // The handler is given that blank item right after the list is posted.
            handler.onErrorShown(items.find { it is EditItem.PoiItem } as EditItem.PoiItem)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun submitPoiProposal(destinationId: DestinationId, poiProposals: List<EditItem>) {
        // Each lookup takes the first item of that type. A missing item yields null, and its
        // fields fall back to the defaults below.
        val poi = poiProposals.find { it is PoiItem } as PoiItem?
        val extraInfo = poiProposals.find { it is ExtraInfoItem } as ExtraInfoItem?

        val attachments = extraInfo?.imageAdapter?.currentList ?: emptyList()
        val menuAttachments = extraInfo?.menuImageAdapter?.currentList ?: emptyList()

        addJob(viewModelScope.launch(errorHandler()) {
            // Gallery images go first, then menu images, in one combined upload.
            mediaLoader.setAttachments((attachments + menuAttachments))
            val mediaIds = mediaLoader.getUploadResult().map { it.id.orEmpty() }
            // The split assumes the results come back in input order. For example, 2 images and 3
            // menu images give 5 ids: indices 0–1 become attachmentIds and 2–4 become menuIds. A
            // null id becomes an empty string, and an empty group is sent as null.
            val attachmentIds = if (attachments.isNotEmpty()) mediaIds.subList(0, attachments.size) else null
            val menuIds = if (menuAttachments.isNotEmpty()) mediaIds.subList(attachments.size, mediaIds.size) else null

            // Missing text fields are sent as empty strings, and missing coordinates as 0.0.
            contentLogic.proposePoi(
                destinationId.zoneId?.value,
                destinationId.regionId,
                (poiProposals.find { it is NameItem } as NameItem?)?.getName() ?: "",
                poi?.currentLatitude ?: 0.0,
                poi?.currentLongitude ?: 0.0,
                poi?.address?.get() ?: "",
                poi?.placeId,
                (poiProposals.find { it is DocumentTypeItem } as DocumentTypeItem?)?.documentTypeName ?: "",
                (poiProposals.find { it is CommentItem } as CommentItem?)?.comment?.get() ?: "",
                attachmentIds?.toList(),
                extraInfo?.menuDescription?.get(),
                menuIds?.toList(),
                extraInfo?.offerService?.get(),
                extraInfo?.extraDescription?.get(),
                (poiProposals.find { it is UserInfoItem } as UserInfoItem?)?.email?.get(),
                poi?.getCustomPoiIdValue()
            )
            // Set only after proposePoi returns; a failure goes to errorHandler and leaves
            // the flag unchanged.
            submittingLive.value = true
        })
    }

    /**
     * Handles failures of the load job. It logs the error, replaces the list with the blank form
     * so the fields still appear, then passes the exception to the base error handler.
     */
    private class LoadErrorHandler(
        private val viewModel: PoiProposalViewModel,
        private val handler: ItemListener
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.logError(exception)
            viewModel.proposalsLive.value = viewModel.createDefaultProposals(handler)
            viewModel.errorHandler().invoke(exception)
        }
    }
}
