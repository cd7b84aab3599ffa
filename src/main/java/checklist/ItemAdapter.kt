package checklist

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.adapter.DiffBindingAdapter
import app.di2.ResourceIdTable

class ItemAdapter(private val eventHandler: ItemEventHandler) : DiffBindingAdapter<ListItem>(
    diffCallback
) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ListItem>() {

            override fun areItemsTheSame(
                oldItem: ListItem,
                newItem: ListItem
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: ListItem,
                newItem: ListItem
            ): Boolean = oldItem.key == newItem.key
        }
    }

    override fun getItemLayout(item: ListItem): Int {
        // A when expression without else must be exhaustive, so a new ListItem subtype fails to
        // compile until it gets a layout here.
        return when (item) {
            is ListItem.ChecklistCategoryRow -> ResourceIdTable.checklistCategoryRowLayout
            is ListItem.ChecklistItemRow -> ResourceIdTable.checklistItemRowLayout
            is ListItem.ChecklistAddCategory -> ResourceIdTable.checklistAddCategoryLayout
            is  ListItem.ChecklistAddItem-> ResourceIdTable.checklistAddItemLayout
        }
    }

    /**
     * All row types share one eventHandler; position and viewType play no part in binding.
     */
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ListItem, position: Int) {
        // Data binding variable ids for the item and the event handler
        with(binding) {
            setVariable(101, item)
            setVariable(31, eventHandler)
        }
    }
}
