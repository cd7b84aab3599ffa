/*
 * Adapts one feed bundle into a horizontal list of per-entry UI models, and binds each entry with
 * the shared handler and the current span count. updateBundle wraps every entry of the bundle
 * together with its parent bundle, stores the span count and then submits the list. bindItem reads
 * the span count from the field at bind time, so it has to be set before submitList.
 */
package app.feed2

import androidx.databinding.ViewDataBinding
import app.BR
import app.R
import app.adapter.DiffBindingAdapter
import app.impression.ImpressionItemProvider
import feed.item.BundleSingleItemUiModel
import feed.item.FeedItem
import share.BaseItem

class FeedBundleAdapter(
    private val handler: FeedHandler
) : DiffBindingAdapter<BundleSingleItemUiModel>(BaseItem.diffCallback()), ImpressionItemProvider {

    private var spanCount = 1

    override fun getItemLayout(item: BundleSingleItemUiModel): Int {
        return R.layout.item_trip_home_feed_bundle_feed
    }

    override fun getItemKey(position: Int): String {
        // A row with no model gets an empty key instead of null.
        return getItem(position)?.id.orEmpty()
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: BundleSingleItemUiModel, position: Int) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.spanCount, spanCount)
        binding.setVariable(BR.handler, handler)
    }

    fun updateBundle(bundle: FeedItem.BundleItem, spanCount: Int, commitCallback: () -> Unit) {
        val bundleSingles = bundle.bundle.map { BundleSingleItemUiModel(it, bundle) }
        this.spanCount = spanCount
        submitList(bundleSingles, commitCallback)
    }
}
