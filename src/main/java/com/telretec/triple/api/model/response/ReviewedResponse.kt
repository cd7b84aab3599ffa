/*
 * Pairs a possibly absent reply-board review with its possibly absent resource.
 */
package com.telretec.triple.api.model.response

data class ReviewedResponse(
    val review: ReplyBoardReview?,
    val resource: ReviewResource?
)
