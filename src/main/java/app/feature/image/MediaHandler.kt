/*
 * Single-method callback taking a Media item, handed to MediaModularView with a media list.
 */
package app.feature.image

import com.telretec.triple.api.model.response.image.Media

interface MediaHandler {
    fun onMediaClick(media: Media)
}
