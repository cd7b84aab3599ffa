/*
 * Binds featured banner items into one fixed layout, giving each its position and the shared
 * handler.
 */
package app.feed.adapter

import androidx.databinding.ViewDataBinding
import com.telretec.triple.BR
import com.telretec.triple.R
import app.actions.PostCurationListener
import app.adapter.DiffBindingAdapter
import app.di2.ResourceIdTable
import app.impression.ImpressionItemProvider
import app.servicemain.FeaturedBannerUiModel
import share.BaseItem

class DataItemAdapter(
    private val handler: PostCurationListener
) : DiffBindingAdapter<FeaturedBannerUiModel>(BaseItem.diffCallback()), ImpressionItemProvider {

    override fun getItemKey(position: Int): String = getItem(position).itemKey

    /**
     * Returns the same layout for every banner regardless of its contents.
     */
    override fun getItemLayout(item: FeaturedBannerUiModel): Int {
        return R.layout.item_service_main_featured_banner_item
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: FeaturedBannerUiModel, position: Int) {
        binding.setVariable(BR.item, item)
        // Zero-based adapter position at bind time, so the first banner gets 0.
        binding.setVariable(BR.indicatorIndex, position)
        binding.setVariable(BR.notifier, handler)
    }
}
