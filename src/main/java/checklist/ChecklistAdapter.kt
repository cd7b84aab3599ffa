/*
 * Feeds category rows into a diffing data-binding list. Each row gets either a custom or a
 * candidate layout, and each is bound to its category plus the one shared click handler passed in
 * at construction.
 */
package checklist

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

import app.adapter.DiffBindingAdapter
import resources.R
import com.telretec.triple.api.model.response.ChecklistCategory

class ChecklistAdapter(
    private val handler: CategoryListener
) : DiffBindingAdapter<ChecklistAdapter.CategoryRow>(diffCallback) {

    class CategoryRow(
        val category: ChecklistCategory?,
        private val isCustom: Boolean
    ) {
        fun isCustom(): Boolean = isCustom
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<CategoryRow>() {
            override fun areItemsTheSame(oldItem: CategoryRow, newItem: CategoryRow): Boolean {
                // Rows count as the same item when their category ids match, so rows with null
                // categories or null ids all match each other.
                return oldItem.category?.id == newItem.category?.id
            }

            override fun areContentsTheSame(oldItem: CategoryRow, newItem: CategoryRow): Boolean {
                // Content equality relies on the category's own equals; the custom flag is not
                // compared, so changing only that flag will not trigger a rebind.
                return oldItem.category == newItem.category
            }
        }
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: CategoryRow, position: Int) {
        // Data-binding variable ids: 58 = category, 31 = handler
        binding.setVariable(58, item.category)
        binding.setVariable(31, handler)
    }

    override fun getItemLayout(item: CategoryRow): Int {
        // Custom rows use the custom layout; every other row, including one with a null category,
        // uses the candidate layout.
        return if (item.isCustom()) {
            R.layout.item_checklist_new_category_custom
        } else {
            R.layout.item_checklist_new_category_candidate
        }
    }
}
