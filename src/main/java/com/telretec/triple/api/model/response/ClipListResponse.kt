/*
 * Holds the list of clip payloads that Clips.from converts into Clip objects.
 */
package com.telretec.triple.api.model.response

data class ClipListResponse(
    val clips: List<ClipResponse>
)
