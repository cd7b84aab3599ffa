/*
 * Wraps a review and its resource as a feed entry, keyed by the review's id.
 */
package com.telretec.triple.api.model.response

data class ContentFeedReview(

    val review: ReplyBoardReview,

    val resource: ReviewResource
) : ContentFeedModel {

    override val contentId: String
        get() = review.id
}
