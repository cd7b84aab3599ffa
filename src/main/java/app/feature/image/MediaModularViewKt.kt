/*
 * Loads a media item's large image into an ImageView with an error drawable, and hands a media
 * list with its click handler to a MediaModularView.
 */
@file:JvmName("MediaModularViewKt")
package app.feature.image

import android.widget.ImageView
import app.binding.loadImage
import app.di2.DrawableResources
import com.telretec.triple.api.model.response.MediaSize
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.view.widget.MediaModularView

fun ImageView.loadMediaImage(media: Media) {
    // If loading fails, DrawableResources.mediaImageError is shown instead.
    loadImage(this, media.getImageUrl(MediaSize.LARGE), errorResId = DrawableResources.mediaImageError)
}

fun MediaModularView.setMediaList(mediaList: List<Media>?, handler: MediaHandler?) {
    setMedia(mediaList, handler)
}
