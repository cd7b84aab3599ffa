/*
 * Pairs a feed button's label with its target; both are required.
 */
package com.telretec.triple.api.model.response.feed

data class FeedButton(
    val label: String,
    val target: String
)
