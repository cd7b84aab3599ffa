/*
 * Raw clip section; ServiceMainClips.from maps its ClipResponse list into Clip objects.
 */
package com.telretec.triple.api.model.response

data class ServiceMainClipResponse(
    val title: ServiceMainClipTitle,
    val subtitle: String,
    val clips: List<ClipResponse>,
)
