/*
 * Carries a list of Media items as a single response body.
 */
package com.telretec.triple.api.model.response.image

data class MediaListResponse(
    val media: List<Media>
)
