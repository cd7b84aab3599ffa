/*
 * Holds a scraped Boolean alongside contentType and contentId strings; all fields are read-only.
 */
package com.telretec.triple.api.model.response

data class PostCurationContentsScraps(
    val scraped: Boolean,
    val contentType: String,
    val contentId: String
)
