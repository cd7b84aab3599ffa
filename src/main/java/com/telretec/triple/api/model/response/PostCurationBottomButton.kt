/*
 * Immutable value pairing a title with a URL string; neither may be null.
 */
package com.telretec.triple.api.model.response

data class PostCurationBottomButton(
    val title: String,
    val url: String
)
