/*
 * Pairs a ReplyBoardReview with its ReviewResource; neither may be null.
 */
package com.telretec.triple.api.model.response

data class ReviewResponse(
    val review: ReplyBoardReview,
    val resource: ReviewResource
)
