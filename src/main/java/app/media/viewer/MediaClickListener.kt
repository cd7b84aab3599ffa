/*
 * Callback invoked with the media item the user clicked.
 */
package app.media.viewer

import app.spot.MediaUiModel as MediaItem

interface MediaClickListener {
    fun onMediaClick(item: MediaItem)
}
