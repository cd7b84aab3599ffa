/*
 * Wraps one ReviewSpecification as the response body for a review specification request.
 */
package com.telretec.triple.api.model.response

data class ReviewSpecResponse(
    val specification: ReviewSpecification
)
