package app.media.viewer

import model.MediaItem

/**
 * Callback that receives a clicked MediaItem.
 */
interface MediaClickListener {
    fun onMediaClick(item: MediaItem)
}
