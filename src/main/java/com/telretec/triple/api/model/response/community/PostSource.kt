/*
 * Holds a post's title and content, plus a trip snapshot and media list that may be null.
 */
package com.telretec.triple.api.model.response.community

import com.telretec.triple.api.model.response.image.Media
import java.io.Serializable

data class PostSource(
    val tripSnapshot: TripSnapshot?,
    val title: String,
    val content: String,
    val images: List<Media>?,
) : Serializable
