/*
 * Binds a bundle item onto a RecyclerView and reuses the FeedBundleAdapter that is already
 * attached, if there is one. The scroll position is kept inside the bundle itself. A scroll
 * listener writes the first visible index and its pixel offset into the bundle. Once the new list
 * commits, the layout manager scrolls back to them, so a recycled view returns to where the user
 * left off.
 */
package app.feed2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerViewUtils
import app.decoration.InsetDecoration
import app.extension.dpToPxInt
import app.logging.Logger
import feed.item.FeedItem

fun RecyclerView.bindBundle(bundle: FeedItem.BundleItem, spanCount: Int, handler: FeedHandler) {

    val bundleAdapter = adapter as? FeedBundleAdapter ?: FeedBundleAdapter(handler).apply {
        adapter = this
    }

    // Clearing first keeps the rows of a previously bound bundle from being diffed against this
    // bundle's entries.
    bundleAdapter.submitList(null)

    RecyclerViewUtils.setItemDecoration(this, InsetDecoration(0, 0, 12.dpToPxInt(), 0))

    // Dropping old listeners stops the listener of an earlier bundle from overwriting the position
    // saved in this one.
    clearOnScrollListeners()
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val lmg = recyclerView.layoutManager as? LinearLayoutManager
            val firstVisibleItemPosition = lmg?.findFirstVisibleItemPosition() ?: 0

            val position = lmg?.findViewByPosition(firstVisibleItemPosition)?.left ?: 0

            bundle.index = firstVisibleItemPosition
            // The offset is measured from the padded start edge, so it can be passed back to
            // scrollToPositionWithOffset. For example, a left of 20 with a paddingStart of 16
            // stores 4.
            bundle.position = position - recyclerView.paddingStart

            Logger.info("FeedBundle info save position: $firstVisibleItemPosition, offset: $position")
        }
    })

    bundleAdapter.updateBundle(bundle, spanCount) {
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(bundle.index, bundle.position)
        Logger.info("FeedBundle info restore position: ${bundle.index}, offset: ${bundle.position}")
    }
}
