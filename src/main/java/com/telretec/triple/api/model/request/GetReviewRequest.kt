/*
 * Identifies one review target by a type string and an id.
 */
package com.telretec.triple.api.model.request

data class GetReviewRequest(
        val type: String,
        val id: String
)
