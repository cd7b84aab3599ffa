/*
 * Binds single-feed image carousels and tag rows onto reusable views, and caches helpers on each
 * view so rebinding does not stack them. bindFeed reuses the image adapter, snap helper and page
 * indicator across recycles. It records the snapped page in the feed, reports page changes to the
 * handler, and restores the saved page once the new images commit. bindTags keeps one flow adapter
 * in a view tag and rebuilds children only for a new list instance.
 */
@file:JvmName("FeedViewBinder")
package app.feed2

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.BR
import app.R
import app.feature.title.FlowItemAdapter
import com.telretec.triple.view.widget.flow.FlowLayout
import feed.item.FeedItem

fun RecyclerView.bindFeed(feed: FeedItem.SingleItem, handler: FeedHandler) {

    val feedAdapter = adapter as? FeedImageAdapter ?: FeedImageAdapter(feed, handler).apply {
        adapter = this
        // This runs only when a new adapter is created, so a recycled view keeps a single page
        // indicator.
        this@bindFeed.addItemDecoration(PageIndicatorDecoration())
    }

    feedAdapter.submitList(null)

    // The snap helper is cached in a view tag because attaching a second one to the same
    // RecyclerView fails when it sets the fling listener.
    val snapHelper = (getTag(R.id.snap_helper_stub) as? LinearSnapHelper) ?: LinearSnapHelper().apply {
        attachToRecyclerView(this@bindFeed)
        setTag(R.id.snap_helper_stub, this)
    }

    clearOnScrollListeners()
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            snapHelper.findSnapView(this@bindFeed.layoutManager)?.run {
                val pos = recyclerView.getChildAdapterPosition(this)
                // When the page changes, the new image is reported before the position is stored.
                // If pos is NO_POSITION (-1) or the feed has no images, getOrNull finds nothing
                // and the early return skips storing it.
                if (feed.position != pos) {
                    val image = feed.images?.getOrNull(pos) ?: return
                    handler.onFeedImageSave(feed, image)
                }
                feed.position = pos
            }
        }
    })

    feedAdapter.updateFeed(feed) {
        //restore scroll position
        scrollToPosition(feed.position)
    }
}

fun FlowLayout.bindTags(tags: List<String>) {

    // the adapter is kept in the view tag and reused on rebinding
    @Suppress("UNCHECKED_CAST")
    val tagAdapter = getTag(R.id.flow_tag_adapter) as? FlowItemAdapter<String>
        ?: object : FlowItemAdapter<String>() {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_trip_home_feed_item_tag
            }

            override fun bindItem(binding: ViewDataBinding, item: String) {
                binding.setVariable(BR.text, item)
            }
        }.also { setTag(R.id.flow_tag_adapter, it) }

    // rebuild the children only when another list instance is given
    if (tagAdapter.getItems() !== tags) {
        tagAdapter.setItems(tags)
        tagAdapter.attachTo(this)
    }
}
