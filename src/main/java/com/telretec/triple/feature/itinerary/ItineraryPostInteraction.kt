/*
 * Sends analytics events for actions on itinerary comments, day comments, memos and reviews
 * through BaseTracker's trackEvent. The item type given at construction selects the string
 * resource for each event, so one instance serves one kind of item. Edit, delete, report and
 * create send an event for every type, while the confirm events fire only for memos and reviews.
 */
package com.telretec.triple.feature.itinerary

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.ResourceIds2
import tracking2.BaseTracker

class ItineraryPostInteraction(
    userInteraction: AnalyticsEventSender,
    private val type: ItineraryItemType,
    private val itemEventType: String?,
) : BaseTracker(userInteraction) {

    fun trackEdit() {
        // This when covers every ItineraryItemType with no else branch, so a new type fails to
        // compile here, in delete and in report until it gets a branch.
        val id = when (type) {
            ItineraryItemType.COMMENT -> R.string.commentEditEvent
            ItineraryItemType.DAY_COMMENT -> R.string.dayCommentEditEvent
            ItineraryItemType.MEMO -> R.string.memoEditEvent
            ItineraryItemType.REVIEW -> R.string.reviewEditEvent
        }
        trackEvent(id)
    }

    fun trackDelete() {
        val id = when (type) {
            ItineraryItemType.COMMENT -> R.string.commentDeleteEvent
            ItineraryItemType.DAY_COMMENT -> R.string.dayCommentDeleteEvent
            ItineraryItemType.MEMO -> R.string.memoDeleteEvent
            ItineraryItemType.REVIEW -> R.string.reviewDeleteEvent
        }
        trackEvent(id)
    }

    fun trackReport() {
        val id = when (type) {
            ItineraryItemType.COMMENT -> R.string.commentReportEvent
            ItineraryItemType.DAY_COMMENT -> R.string.dayCommentReportEvent
            ItineraryItemType.MEMO -> R.string.memoReportEvent
            ItineraryItemType.REVIEW -> R.string.reviewReportEvent
        }
        trackEvent(id)
    }

    /**
     * Only ItemImageModel entries count as attachments, and a null photo list means no image. Memo
     * and review events carry flags instead of the content: a review with rating 0f, empty text
     * and one image model sends rating=false, text=false, image=true, plus item_type, which may be
     * null.
     */
    fun trackCreate(content: ItineraryItemForm, photos: List<ItemUiModel>?) {
        val attachments = (photos ?: listOf()).filterIsInstance<ItemUiModel.ItemImageModel>().map { it.attachment }
        val hasImage = attachments.isNotEmpty()
        when (type) {
            // Comments and day comments ignore the content and photos.
            ItineraryItemType.COMMENT -> {
                trackEvent(R.string.commentCreateEvent)
            }
            ItineraryItemType.DAY_COMMENT -> {
                trackEvent(R.string.dayCommentCreateEvent)
            }
            ItineraryItemType.MEMO -> {
                val hasText = content.text.length > 0
                trackEvent(
                    R.string.memoCreateEvent,
                    FaParam(
                        "text" to hasText,
                        "image" to hasImage
                    )
                )
            }
            ItineraryItemType.REVIEW -> {
                val hasRating = content.rating > 0f
                val hasText = content.text.length > 0
                trackEvent(
                    R.string.reviewCreateEvent,
                    FaParam(
                        "item_type" to itemEventType,
                        "rating" to hasRating,
                        "text" to hasText,
                        "image" to hasImage
                    )
                )
            }
        }
    }

    fun trackConfirmEdit() {
        // Comments and day comments fall through with no event, as in the other confirm methods.
        when {
            type == ItineraryItemType.MEMO -> {
                trackEvent(R.string.memoConfirmEditEvent)
            }
            type == ItineraryItemType.REVIEW -> {
                trackEvent(R.string.reviewConfirmEditEvent)
            }
        }
    }

    fun trackConfirmDelete() {
        when {
            type == ItineraryItemType.MEMO -> {
                trackEvent(R.string.memoConfirmDeleteEvent)
            }
            type == ItineraryItemType.REVIEW -> {
                trackEvent(R.string.reviewConfirmDeleteEvent)
            }
        }
    }

    fun trackConfirmSave() {
        when {
            type == ItineraryItemType.MEMO -> {
                trackEvent(R.string.memoConfirmSaveEvent)
            }
            type == ItineraryItemType.REVIEW -> {
                trackEvent(R.string.reviewConfirmSaveEvent)
            }
        }
    }

    /**
     * Sent the same way whatever the item type.
     */
    fun trackGenericError() {
        trackEvent(R.string.genericErrorEvent)
    }
}
