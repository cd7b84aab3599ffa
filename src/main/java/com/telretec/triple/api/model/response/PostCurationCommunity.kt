/*
 * Immutable value holding a target URL and tooltip text, both non-null strings.
 */
package com.telretec.triple.api.model.response

data class PostCurationCommunity(
    val targetUrl: String,
    val tooltip: String
)
