/*
 * Comment request that holds a single description, which may be null.
 */
package com.telretec.triple.api.model.request

data class ItineraryCommentRequest(
        val description: String?
)
