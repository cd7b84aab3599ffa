/*
 * Holds an optional target and text for a note; either may be null.
 */
package com.telretec.triple.api.model.response

data class PoiPilotAdNote(
    val target: String?,
    val text: String?
)
