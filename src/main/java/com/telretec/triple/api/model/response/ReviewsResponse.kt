/*
 * Wraps the list of reviews carried by a reviews response.
 */
package com.telretec.triple.api.model.response

data class ReviewsResponse(
    val reviews: List<Review>
)
