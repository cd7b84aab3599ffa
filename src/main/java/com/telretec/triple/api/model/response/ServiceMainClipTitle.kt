/*
 * Pairs a title's normal text with its highlight text.
 */
package com.telretec.triple.api.model.response

data class ServiceMainClipTitle(
    val normal: String,
    val highlight: String,
)
