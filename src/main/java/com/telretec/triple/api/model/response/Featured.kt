/*
 * Wraps a list of featured items as one response object.
 */
package com.telretec.triple.api.model.response

data class Featured(
    val contents: List<FeaturedItem>,
)
