package checklist

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.adapter.DiffBindingAdapter
import app.di2.ResourceIdTable

class ItemAdapter(private val eventHandler: ChecklistEventListener) : DiffBindingAdapter<ChecklistRow>(
    diffCallback
) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ChecklistRow>() {

            override fun areItemsTheSame(
                oldItem: ChecklistRow,
                newItem: ChecklistRow
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: ChecklistRow,
                newItem: ChecklistRow
            ): Boolean = oldItem.key == newItem.key
        }
    }

    override fun getItemLayout(item: ChecklistRow): Int {
        // A when expression without else must be exhaustive, so a new ChecklistRow subtype fails to
        // compile until it gets a layout here.
        return when (item) {
            is ChecklistRow.ChecklistCategoryRow -> app.R.layout.item_checklist_category
            is ChecklistRow.ChecklistItemRow -> app.R.layout.item_checklist_item
            is ChecklistRow.ChecklistAddCategory -> app.R.layout.item_checklist_add_category
            is  ChecklistRow.ChecklistAddItem-> app.R.layout.item_checklist_add_item
        }
    }

    /**
     * All row types share one eventHandler; position and viewType play no part in binding.
     */
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ChecklistRow, position: Int) {
        // Data binding variable ids for the item and the event handler
        with(binding) {
            setVariable(101, item)
            setVariable(31, eventHandler)
        }
    }
}
