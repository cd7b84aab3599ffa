/*
 * Pages feed items into a staggered grid. It picks a layout for each item kind and binds every row
 * with the item, the handler and a shared span count. The view type is compared against layout
 * ids, and headers and bundles are made full-span when their holder is created. A span change
 * rebinds every row. loadIfNotEmpty refreshes the paging source only after something has been
 * loaded.
 */
package app.feed2

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.BR
import app.R
import app.adapter.PagingBindingAdapter
import app.impression.ImpressionItemProvider
import feed.item.FeedItem
import holder.BindingViewHolder
import share.BaseItem
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter

class FeedGridAdapter(
    private val handler: FeedHandler
) : PagingBindingAdapter<FeedItem>(BaseItem.diffCallback()), ImpressionItemProvider {

    private var spanCount = 1

    override fun getItemLayout(item: FeedItem): Int {
        // This when has no else branch, so a new FeedItem subtype cannot compile until it is given
        // a layout here.
        return when (item) {
            is FeedItem.HeaderItem -> {
                R.layout.item_trip_home_feed_header
            }
            is FeedItem.SingleItem -> {
                R.layout.item_trip_home_feed_single
            }
            is FeedItem.AdFeedItem -> {
                R.layout.item_trip_home_feed_ad_feed
            }
            is FeedItem.AdBannerItem -> {
                R.layout.item_trip_home_ad_banner
            }
            is FeedItem.BundleItem -> {
                R.layout.item_trip_home_feed_bundle
            }
            is FeedItem.UndefinedItem -> {
                R.layout.item_trip_home_feed_undefined
            }
        }
    }

    override fun getItemKey(position: Int): String {
        // Falls back to the position as text when no id is found at that slot. For example,
        // position 7 gives the key "7".
        return snapshot().getOrNull(position)?.id ?: position.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return super.onCreateViewHolder(parent, viewType).also { holder ->
            // headers and bundles span the whole row of the staggered grid
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.setFullSpan(viewType == R.layout.item_trip_home_feed_header || viewType == R.layout.item_trip_home_feed_bundle)
        }
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: FeedItem?, position: Int) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.handler, handler)
        binding.setVariable(BR.spanCount, spanCount)
    }

    suspend fun loadIfNotEmpty() {
        if (snapshot().isNotEmpty()) {
            refresh()
        }
    }

    fun asAdapter(): PagingDataAdapter<FeedItem, *> {
        return this
    }

    fun isListEmpty(): Boolean {
        return itemCount < 1
    }

    /**
     * Every bound row reads spanCount, so the whole data set is invalidated to rebind each row
     * with the new value.
     */
    fun setSpanCount(screenWidthDp: Int, spanCount: Int) {
        this.spanCount = spanCount
        notifyDataSetChanged()
    }
}
