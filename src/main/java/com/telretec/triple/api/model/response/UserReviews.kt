/*
 * Wraps a list of ContentFeedReview that Gson maps from the JSON key reviews.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

data class UserReviews(
    @SerializedName("reviews")
    val reviews: List<ContentFeedReview>
)
