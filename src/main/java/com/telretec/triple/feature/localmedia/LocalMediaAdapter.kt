/*
 * Feeds local media picker rows into a diff-based data-binding list: each LocalMediaItem subtype
 * picks its row layout, and every row is bound to the item plus the shared picker callbacks.
 */
package com.telretec.triple.feature.localmedia

import com.telretec.triple.BR
import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.res.Layouts
import share.BaseItem

class LocalMediaAdapter(
    private val handler: MediaPickerCallbacks
) : DiffBindingAdapter<LocalMediaItem>(BaseItem.diffCallback()) {

    override fun getItemLayout(item: LocalMediaItem): Int {
        // The when covers every case of the sealed type, so a new LocalMediaItem subtype will not
        // compile until it is given a layout here.
        return when (item) {
            is LocalMediaItem.HeaderItem -> Layouts.itemLocalMediaHeader
            is LocalMediaItem.CameraItem -> Layouts.itemLocalMediaCamera
            is LocalMediaItem.MediaItem -> Layouts.itemLocalMediaMedia
            is LocalMediaItem.TextItem -> Layouts.itemLocalMediaText
        }
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: LocalMediaItem, position: Int) {
        with(binding) {
            setVariable(BR.item, item)
            setVariable(BR.handler, handler)
        }
    }
}
