/*
 * Holds a list of ContentFeedReview entries as one response value.
 */
package com.telretec.triple.api.model.response

data class LoungeReviews(
    val reviews: List<ContentFeedReview>
)
