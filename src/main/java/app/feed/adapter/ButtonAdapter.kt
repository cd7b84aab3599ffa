/*
 * Shows community post items with a single card layout, binding each item with its position and
 * the shared handler.
 */
package app.feed.adapter

import androidx.databinding.ViewDataBinding
import com.telretec.triple.BR
import app.actions.PostCurationListener
import app.adapter.DiffBindingAdapter
import com.telretec.triple.R
import app.impression.ImpressionItemProvider
import app.servicemain.SectionCommunityPostUiModel
import share.BaseItem

class ButtonAdapter(
    private val handler: PostCurationListener
) : DiffBindingAdapter<SectionCommunityPostUiModel>(BaseItem.diffCallback()), ImpressionItemProvider {

    /**
     * The key comes from the item rather than the position, so it stays with the item when the
     * list shifts.
     */
    override fun getItemKey(position: Int) = getItem(position).itemKey

    override fun getItemLayout(item: SectionCommunityPostUiModel) =
        R.layout.item_section_community_post_card

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: SectionCommunityPostUiModel,
        position: Int
    ) {
        binding.setVariable(BR.item, item)
        // The adapter position at bind time, so the third row receives 2.
        binding.setVariable(BR.indicatorIndex, position)
        binding.setVariable(BR.notifier, handler)
    }
}
