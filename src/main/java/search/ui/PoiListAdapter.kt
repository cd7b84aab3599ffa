/*
 * Lists POI items with the shared diff callback, binding each item and the click listener into one
 * layout.
 */
package search.ui

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.di2.ResourceIdTable
import app.spot.ListItem
import poidiff.getDiffCallback

class PoiListAdapter(
    private val listener: PoiClickListener
) : DiffBindingAdapter<ListItem>(getDiffCallback()) {

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ListItem, position: Int) {
        // Data binding variable ids for the item and its click listener
        binding.setVariable(58, item)
        binding.setVariable(31, listener)
    }

    /**
     * Every item uses itemPoiList whatever its subtype.
     */
    override fun getItemLayout(item: ListItem): Int = ResourceIdTable.itemPoiList
}
