package com.telretec.triple.feature.localmedia

import androidx.databinding.ObservableField
import app.localmedia.Media
import share.BaseItem

sealed class LocalMediaItem(id: String) : BaseItem(id) {
    object CameraItem : LocalMediaItem("Camera")
    class HeaderItem(
        val headerName: String
    ) : LocalMediaItem("Header-$headerName")

    class MediaItem(
        val media: Media,
        val eventLabel: String? = null
    ) : LocalMediaItem(media.id.toString()) {
        val selection = ObservableField<Int>()

        /** True while the media is in the picker's selection (selection holds its 1-based order). */
        val isSelected: Boolean get() = selection.get() != null

        /** The pick order as text, e.g. "2"; null when not selected. */
        val displayText: String? get() = selection.get()?.toString()
    }

    /**
     * Takes the same id as a MediaItem for the same media, so ids are not unique across item
     * kinds.
     */
    class TextItem(
        val media: Media,
        val text: String
    ) : LocalMediaItem(media.id.toString())

    companion object
}
