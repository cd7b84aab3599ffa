/*
 * Carries one clip as received: its media, source geotags, users and resources, plus optional view
 * and like counters.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.image.Media

data class ClipResponse(
    val id: String,
    val generator: String,
    val title: String,
    val body: String?,
    val media: Media,
    val source: ClipSource,
    val viewCount: Long?,
    val liked: Boolean?,
    val likeCount: Long?,
)
