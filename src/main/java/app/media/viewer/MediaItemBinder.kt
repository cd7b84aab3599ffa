/*
 * Binds media grid items by forwarding count, item and position queries to a MediaViewerAdapter,
 * so the grid sees the same items and placeholders as the pager.
 */
package app.media.viewer

import app.adapter.BaseBindingAdapter

import androidx.databinding.ViewDataBinding

import com.telretec.triple.R

import app.spot.MediaUiModel as MediaItem

class MediaItemBinder(
    private val adapter: MediaViewerAdapter,
    private val handler: MediaClickListener,
) : BaseBindingAdapter<MediaItem>() {

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_media_grid_viewer
    }

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: MediaItem,
    ) {
        // Each bound layout receives the item and the click handler as its binding variables.
        binding.setVariable(58, item)
        binding.setVariable(31, handler)
    }

    override fun getItemCount(): Int {
        return adapter.getItemCount()
    }

    override fun getItem(position: Int): MediaItem? {
        return adapter.getItem(position)
    }

    fun getItemPosition(item: MediaItem?): Int {
        return adapter.getItemPosition(item)
    }
}
