/*
 * Binds post curation items into a single post card layout, passing each item, its position and
 * the shared handler.
 */
package app.feed.adapter

import androidx.databinding.ViewDataBinding
import com.telretec.triple.BR
import app.actions.PostCurationListener
import app.adapter.DiffBindingAdapter
import com.telretec.triple.R
import app.impression.ImpressionItemProvider
import app.servicemain.PostCurationItem
import share.BaseItem

class LabelAdapter(
    private val handler: PostCurationListener
) : DiffBindingAdapter<PostCurationItem>(BaseItem.diffCallback()), ImpressionItemProvider {

    /**
     * The key is read from the item itself, so a moved item keeps its key.
     */
    override fun getItemKey(position: Int) = getItem(position).itemKey

    override fun getItemLayout(item: PostCurationItem) =
        R.layout.item_section_post_curation_post_card

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: PostCurationItem, position: Int) {
        binding.setVariable(BR.item, item)
        // Zero-based, so the first card receives 0.
        binding.setVariable(BR.indicatorIndex, position)
        binding.setVariable(BR.notifier, handler)
    }
}
