/*
 * Wraps a list of MediaMeta entries in one data class.
 */
package com.telretec.triple.api.model.request

data class MediaMetaListRequest(
        val media: List<MediaMeta>
)
