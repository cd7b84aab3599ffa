package checklist

import app.adapter.DiffBindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import res.R

/**
 * Card list of checklist rows. Every row uses one layout, sized by itemWidth.
 */
class ItemAdapter2(
    private val itemWidth: Int,
    private val eventHandler: ItemEventHandler
) : DiffBindingAdapter<ChecklistItemViewModel.ChecklistItemRow>(DIFF_CALLBACK) {

    override fun getItemLayout(item: ChecklistItemViewModel.ChecklistItemRow): Int {
        return R.layout.item_checklist_card
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ChecklistItemViewModel.ChecklistItemRow, position: Int) {
        binding.setVariable(101, item)
        binding.setVariable(31, eventHandler)
        binding.setVariable(52, itemWidth)

        // Runs on every bind, so a row that is bound again reports again.
        eventHandler.onItemBound(item)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChecklistItemViewModel.ChecklistItemRow>() {
            override fun areItemsTheSame(
                oldItem: ChecklistItemViewModel.ChecklistItemRow,
                newItem: ChecklistItemViewModel.ChecklistItemRow
            ): Boolean {
                // Both callbacks use full equality. Any changed row is therefore treated as a
                // different item, not as an in-place update.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ChecklistItemViewModel.ChecklistItemRow,
                newItem: ChecklistItemViewModel.ChecklistItemRow
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
