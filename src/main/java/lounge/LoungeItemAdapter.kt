/*
 * Paged adapter for lounge feed items, where each item's viewType doubles as its layout resource,
 * so mixed item kinds share one adapter. Every row gets the same LoungeViewModel and
 * ContentCallbacks, plus a flag that marks the first row.
 */
package lounge

import app.adapter.PagingBindingAdapter
import androidx.databinding.ViewDataBinding
import listener.ContentCallbacks
import app.feature.item.FeedItem
import feature.lounge.viewmodel.LoungeViewModel

class LoungeItemAdapter(
    private val viewModel: LoungeViewModel,
    private val handler: ContentCallbacks,
) : PagingBindingAdapter<FeedItem>(FeedItem.itemCallback) {

    override fun getItemLayout(item: FeedItem) = item.viewType

    /**
     * The flag is true only at position 0, so the layout can tell the top row from the rest.
     */
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: FeedItem?, position: Int) {
        // Ids of the generated BR variables
        binding.setVariable(46, position == 0)
        binding.setVariable(101, viewModel)
        binding.setVariable(49, item)
        binding.setVariable(31, handler)
    }
}
