/*
 * Bundles a title, body text and a media list into one value.
 */
package app.community.model

import com.telretec.triple.api.model.response.image.Media

class Contents(
    val title: String,
    val content: String,
    val medias: List<Media>
)
