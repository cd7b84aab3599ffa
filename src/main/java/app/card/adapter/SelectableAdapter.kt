/*
 * Diff-based adapter for tab rows with a single selection. The adapter keeps the selected
 * position, starting at 0; a click on another row clears the old row's selected flag, sets the
 * clicked one, reports tab and position to TabListener and then stores the new position. A click
 * on the row already selected does nothing.
 */
package app.card.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.adapter.DiffBindingAdapter
import app.resources.BR
import app.resources.R
import app.spot.TabViewModel
import app.view.setOnSingleClickListener
import travel.feed.listener.TabListener

class SelectableAdapter(
    private val handler: TabListener
) : DiffBindingAdapter<TabViewModel>(DIFF_CALLBACK) {

    /**
     * Only onItemClick changes this; submitting a new list does not reset it.
     */
    private var selectedPosition = 0

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: TabViewModel, position: Int) {
        binding.setVariable(BR.item, item)
        // The position is captured when the row is bound, so a click reports the position the row
        // had at its last bind.
        binding.root.setOnSingleClickListener { onItemClick(this, position, item, it) }
    }

    override fun getItemLayout(item: TabViewModel) = R.layout.item_region_card_default_tabs_item

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TabViewModel>() {
            override fun areItemsTheSame(
                oldItem: TabViewModel,
                newItem: TabViewModel
            ): Boolean {
                // Both checks compare only tab, so changes to other fields, such as the selected
                // flag, never cause a rebind from a diff.
                return oldItem.tab == newItem.tab
            }

            override fun areContentsTheSame(
                oldItem: TabViewModel,
                newItem: TabViewModel
            ): Boolean {
                return oldItem.tab == newItem.tab
            }
        }

        private fun onItemClick(adapter: SelectableAdapter, position: Int, item: TabViewModel, view: View) {
            if (adapter.selectedPosition != position) {
                // When getItem gives null for the old position, only the new row is updated.
                adapter.getItem(adapter.selectedPosition)?.setSelected(false)
                item.setSelected(true)
                adapter.handler.onTabSelected(item.tab, position)
                adapter.selectedPosition = position
            }
        }
    }
}
