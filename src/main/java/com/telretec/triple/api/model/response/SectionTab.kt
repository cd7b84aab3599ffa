/*
 * Describes one tab's request: method defaults to GET, and query and body to empty strings, but
 * all three still accept an explicit null.
 */
package com.telretec.triple.api.model.response

data class SectionTab(
    val type: String,
    val name: String,
    val path: String,
    val method: String? = "GET",
    val query: String? = "",
    val body: String? = ""
)
