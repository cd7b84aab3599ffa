/*
 * Wraps a nullable list of User records, so callers must handle a missing list.
 */
package com.telretec.triple.api.model.response

data class ReviewLikesResponse(
    val users: List<User>?
)
