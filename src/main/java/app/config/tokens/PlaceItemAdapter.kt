/*
 * Shows EditItem rows in a diffing data-binding list, taking each row's layout from the item
 * itself.
 */
package app.config.tokens

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import share.BaseItem

class PlaceItemAdapter(private val handler: ItemListener) : DiffBindingAdapter<EditItem>(BaseItem.diffCallback()) {
    override fun getItemLayout(item: EditItem) = item.layoutResId

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: EditItem, position: Int) {
        // Data binding variable ids of the item and of the listener
        binding.setVariable(58, item)
        binding.setVariable(31, handler)
    }

    /**
     * Checks items in list order and returns the first error found. findError runs twice on the
     * match, so it must give the same result on both calls.
     */
    fun findFirstError(): ItemError? = currentList.firstOrNull { it.findError() != null }?.findError()
}
