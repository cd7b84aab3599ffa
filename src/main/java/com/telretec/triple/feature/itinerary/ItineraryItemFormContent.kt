/*
 * Builds the serializable form state for editing a review, memo, comment or day comment. Each
 * factory in the companion fills a form from a possibly null source, so a new entry and an
 * existing one open the same way, and each factory fixes the type to match.
 */
package com.telretec.triple.feature.itinerary

import com.telretec.triple.api.model.response.ItineraryDayItemMemo
import com.telretec.triple.api.model.response.ItineraryDayItemReview
import com.telretec.triple.api.model.response.image.Media

import java.io.Serializable

/**
 * memoId stays null except for memos built from an existing memo.
 */
data class ItineraryItemForm(
    val title: String,
    val text: String,
    val rating: Float,
    val images: List<Media>,
    val target: ItineraryItemFormTarget,
    val type: ItineraryItemType,
    val memoId: String? = null
): Serializable {

    companion object ItemFormFactory {

        /**
         * A null review yields empty text, rating 0 and no images.
         */
        fun createReview(
            title: String,
            target: ItineraryItemFormTarget,
            review: ItineraryDayItemReview?
        ) = ItineraryItemForm(
                title = title,
                text = review?.comment.orEmpty(),
                rating = review?.rating ?: 0f,
                images = review?.images ?: emptyList(),
                target = target,
                type = ItineraryItemType.REVIEW
        )

        /**
         * Memos have no rating, so it is always 0; memoId carries the existing memo's id, or null
         * when there is none.
         */
        fun createMemo(
            title: String,
            target: ItineraryItemFormTarget,
            memo: ItineraryDayItemMemo?
        ) = ItineraryItemForm(
                title = title,
                text = memo?.message.orEmpty(),
                rating = 0f,
                images = memo?.images ?: emptyList(),
                target = target,
                type = ItineraryItemType.MEMO,
                memoId = memo?.id
        )

        /**
         * Comment and day comment forms differ only in type; neither keeps images or a rating.
         */
        fun createComment(
            title: String,
            target: ItineraryItemFormTarget,
            comment: String?
        ) = ItineraryItemForm(
                title = title,
                text = comment.orEmpty(),
                rating = 0f,
                images = emptyList(),
                target = target,
                type = ItineraryItemType.COMMENT
        )

        fun createDayComment(
            title: String,
            target: ItineraryItemFormTarget,
            comment: String?
        ) = ItineraryItemForm(
                title = title,
                text = comment.orEmpty(),
                rating = 0f,
                images = emptyList(),
                target = target,
                type = ItineraryItemType.DAY_COMMENT
        )
    }
}
