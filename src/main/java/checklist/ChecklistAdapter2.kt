/*
 * Data-binding list adapter for checklist items that picks a custom or candidate layout from each
 * wrapper's flag and binds the item and a shared listener into each row. Its diff callback matches
 * rows by item id and compares contents by item equality.
 */
package checklist

import app.adapter.DiffBindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.telretec.triple.api.model.response.ChecklistItem
import res.R

class ChecklistAdapter2(
    private val handler: ItemListener
) : DiffBindingAdapter<ChecklistAdapter2.ChecklistItemWrapper>(DIFF_CALLBACK) {

    override fun getItemLayout(item: ChecklistItemWrapper): Int {
        return if (item.isCustom) {
            R.layout.item_checklist_new_item_custom
        } else {
            R.layout.item_checklist_new_item_candidate
        }
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ChecklistItemWrapper, position: Int) {
        // The same handler instance is bound to every row, whichever of the two layouts it uses.
        binding.setVariable(58, item.checklistItem)
        binding.setVariable(31, handler)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChecklistItemWrapper>() {
            override fun areItemsTheSame(oldItem: ChecklistItemWrapper, newItem: ChecklistItemWrapper): Boolean {
                // Two wrappers whose items are both null, or whose ids are equal including both
                // null, count as the same row.
                return oldItem.checklistItem?.id == newItem.checklistItem?.id
            }

            override fun areContentsTheSame(oldItem: ChecklistItemWrapper, newItem: ChecklistItemWrapper): Boolean {
                return oldItem.checklistItem == newItem.checklistItem
            }
        }
    }

    class ChecklistItemWrapper(
        val checklistItem: ChecklistItem?,
        val isCustom: Boolean
    )
}
