/*
 * Label and target pair; both default to empty strings, so either can be omitted.
 */
package com.telretec.triple.api.model.response

data class SectionLink(
    val label: String = "",
    val target: String = ""
)
