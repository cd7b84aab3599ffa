package com.telretec.triple.feature.itinerary

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.ResourceIds2
import tracking2.BaseTracker

class ItineraryPostInteraction(
    userInteraction: AnalyticsEventSender,
    private val type: ItineraryItemType,
    private val itemEventType: String?,
) : BaseTracker(userInteraction) {

    /**
     * The when covers all four types, so a new enum value breaks compilation until it gets its own
     * event id.
     */
    fun showEditToast() {
        val id = when (type) {
            ItineraryItemType.COMMENT -> ResourceIds2.commentEditEvent
            ItineraryItemType.DAY_COMMENT -> ResourceIds2.dayCommentEditEvent
            ItineraryItemType.MEMO -> ResourceIds2.memoEditEvent
            ItineraryItemType.REVIEW -> ResourceIds2.reviewEditEvent
        }
        trackEvent(id)
    }

    fun showDeleteToast() {
        val id = when (type) {
            ItineraryItemType.COMMENT -> ResourceIds2.commentDeleteEvent
            ItineraryItemType.DAY_COMMENT -> ResourceIds2.dayCommentDeleteEvent
            ItineraryItemType.MEMO -> ResourceIds2.memoDeleteEvent
            ItineraryItemType.REVIEW -> ResourceIds2.reviewDeleteEvent
        }
        trackEvent(id)
    }

    fun showReportToast() {
        val id = when (type) {
            ItineraryItemType.COMMENT -> ResourceIds2.commentReportEvent
            ItineraryItemType.DAY_COMMENT -> ResourceIds2.dayCommentReportEvent
            ItineraryItemType.MEMO -> ResourceIds2.memoReportEvent
            ItineraryItemType.REVIEW -> ResourceIds2.reviewReportEvent
        }
        trackEvent(id)
    }

    /**
     * Photos that are not image models are ignored. Null photos count as no image.
     */
    fun showCreateToast(content: ItineraryItemForm, photos: List<ItemUiModel>?) {
        val attachments = (photos ?: listOf()).filterIsInstance<ItemUiModel.ItemImageModel>().map { it.attachment }
        val hasImage = attachments.isNotEmpty()
        when (type) {
            ItineraryItemType.COMMENT -> {
                trackEvent(ResourceIds2.commentCreateEvent)
            }
            ItineraryItemType.DAY_COMMENT -> {
                trackEvent(ResourceIds2.dayCommentCreateEvent)
            }
            ItineraryItemType.MEMO -> {
                // Only whether text exists is sent, never the text itself.
                val hasText = content.text.length > 0
                trackEvent(
                    ResourceIds2.memoCreateEvent,
                    FaParam(
                        "text" to hasText,
                        "image" to hasImage
                    )
                )
            }
            ItineraryItemType.REVIEW -> {
                // A rating of 0 counts as unrated, so only positive values set the flag.
                val hasRating = content.rating > 0f
                val hasText = content.text.length > 0
                // item_type is sent as null when no itemEventType was given.
                trackEvent(
                    ResourceIds2.reviewCreateEvent,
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

    /**
     * Only MEMO and REVIEW send an event. COMMENT and DAY_COMMENT send nothing here and in the two
     * confirm methods below.
     */
    fun showConfirmEdit() {
        when {
            type == ItineraryItemType.MEMO -> {
                trackEvent(ResourceIds2.memoConfirmEditEvent)
            }
            type == ItineraryItemType.REVIEW -> {
                trackEvent(ResourceIds2.reviewConfirmEditEvent)
            }
        }
    }

    fun showConfirmDelete() {
        when {
            type == ItineraryItemType.MEMO -> {
                trackEvent(ResourceIds2.memoConfirmDeleteEvent)
            }
            type == ItineraryItemType.REVIEW -> {
                trackEvent(ResourceIds2.reviewConfirmDeleteEvent)
            }
        }
    }

    fun showConfirmSave() {
        when {
            type == ItineraryItemType.MEMO -> {
                trackEvent(ResourceIds2.memoConfirmSaveEvent)
            }
            type == ItineraryItemType.REVIEW -> {
                trackEvent(ResourceIds2.reviewConfirmSaveEvent)
            }
        }
    }

    /**
     * Sent the same way for every item type.
     */
    fun showGenericError() {
        trackEvent(ResourceIds2.genericErrorEvent)
    }
}
