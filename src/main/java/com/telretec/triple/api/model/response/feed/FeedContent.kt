/*
 * Holds a feed entry's content; only the title is non-null, so callers must handle every other
 * field being absent.
 */
package com.telretec.triple.api.model.response.feed

import com.telretec.triple.api.model.response.Image

data class FeedContent(
    val title: String,
    val subtitle: String?,
    val subtitleMaxLines: Int?,
    val images: List<Image>?,
    val info: String?,
    val link: String?,
    val buttons: List<FeedButton>?,
    val price: FeedPrice?,
    val scrapable: Boolean?
)
