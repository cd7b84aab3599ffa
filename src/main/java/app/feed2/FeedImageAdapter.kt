/*
 * Shows the images of one single feed item as a horizontal list and binds each image with its
 * parent feed and the handler. updateFeed replaces the stored feed before it submits that feed's
 * images, so rows bound afterwards see the new feed.
 */
package app.feed2

import androidx.databinding.ViewDataBinding
import app.BR
import app.R
import app.adapter.DiffBindingAdapter
import app.impression.ImpressionItemProvider
import feed.item.FeedImageUiModel
import feed.item.FeedItem
import share.BaseItem

class FeedImageAdapter(
    private var feed: FeedItem.SingleItem,
    private val handler: FeedHandler
) : DiffBindingAdapter<FeedImageUiModel>(BaseItem.diffCallback()), ImpressionItemProvider {

    override fun getItemLayout(item: FeedImageUiModel): Int {
        return R.layout.item_trip_home_feed_single_image
    }

    override fun getItemKey(position: Int): String {
        // An image without an id gets an empty string as its key.
        return getItem(position)?.image?.id.orEmpty()
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: FeedImageUiModel, position: Int) {
        binding.setVariable(BR.feed, feed)
        binding.setVariable(BR.feedImage, item)
        binding.setVariable(BR.handler, handler)
    }

    fun updateFeed(feed: FeedItem.SingleItem, commitCallback: () -> Unit) {
        this.feed = feed
        submitList(feed.images, commitCallback)
    }
}
