/*
 * Shows SelectableItemGroup items in a single filter row layout; tapping a row passes its item to
 * the TagFilterListener's onTagClicked.
 */
package app.ui.reply

import androidx.databinding.ViewDataBinding
import app.R
import app.adapter.BaseBindingAdapter
import app.feature.date.TagFilterListener
import app.feature.profile.SelectableItemGroup
import app.view.setOnSingleClickListener

class UserAdapter(
    private val handler: TagFilterListener
) : BaseBindingAdapter<SelectableItemGroup>() {
    override fun getLayoutRes(viewType: Int):  Int {
        return R.layout.item_community_header_filter
    }

    override fun bindItem(
        binding: ViewDataBinding, viewType: Int,
        item: SelectableItemGroup
    ) {
        binding.setVariable(49, item)
        // The listener is set again on each bind, so a recycled row reports the item it was last
        // bound to.
        binding.root.setOnSingleClickListener {
            handler.onTagClicked(item)
        }
    }
}
