/*
 * Pairs a region id with its names text, which is one string rather than a list.
 */
package com.telretec.triple.api.model.response

data class ReviewRegion(
    val id: String,
    val names: String
)
