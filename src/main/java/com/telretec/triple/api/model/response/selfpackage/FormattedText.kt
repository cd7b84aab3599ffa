/*
 * Pairs text with a nullable emphasis string for styled display.
 */
package com.telretec.triple.api.model.response.selfpackage

data class FormattedText (
    val text: String,
    val emphasis: String?,
)
