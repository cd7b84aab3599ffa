/*
 * Data-binding adapter for recommended checklist items that uses one layout. It binds each row,
 * the event handler and a fixed item width, and reports every bind to the handler.
 */
package checklist

import app.adapter.DiffBindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import res.R

class ItemAdapter2(
    private val itemWidth: Int,
    private val eventHandler: ItemEventHandler
) : DiffBindingAdapter<ChecklistRow.ChecklistItemRow>(DIFF_CALLBACK) {

    override fun getItemLayout(item: ChecklistRow.ChecklistItemRow): Int {
        return R.layout.item_checklist_recommendation_item
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ChecklistRow.ChecklistItemRow, position: Int) {
        binding.setVariable(101, item)
        binding.setVariable(31, eventHandler)
        binding.setVariable(52, itemWidth)

        // Runs on each bind, so it fires again whenever a row is rebound, not only once per item.
        eventHandler.onItemBound(item)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChecklistRow.ChecklistItemRow>() {
            override fun areItemsTheSame(
                oldItem: ChecklistRow.ChecklistItemRow,
                newItem: ChecklistRow.ChecklistItemRow
            ): Boolean {
                // Identity and contents both use equality, so any changed field makes the row a
                // different item, which is removed and inserted rather than updated.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ChecklistRow.ChecklistItemRow,
                newItem: ChecklistRow.ChecklistItemRow
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
