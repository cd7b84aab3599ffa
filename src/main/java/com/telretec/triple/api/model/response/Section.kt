/*
 * Describes a section by its type and request parts, plus optional tabs and selection.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.SectionType

/**
 * Defaults apply only when an argument is omitted; explicit null is accepted.
 */
data class Section(
    val type: SectionType?, // [CAUTION] null 일 수 있음
    val path: String? = "",
    val method: String? = "GET",
    val query: String? = "",
    val body: String? = "",
    val selected: String? = null,
    val tabs: List<SectionTab>? = null
)
