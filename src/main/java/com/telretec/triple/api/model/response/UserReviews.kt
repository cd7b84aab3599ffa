package com.telretec.triple.api.model.response

import sl.SerializedName

data class UserReviews(
    @SerializedName("reviews")
    val reviews: List<ContentFeedReview>
)
