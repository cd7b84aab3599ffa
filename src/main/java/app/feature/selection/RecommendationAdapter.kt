/*
 * Shows GeotagItem rows in a diffing list adapter, binding each row to its item and to the one
 * handler given at construction.
 */
package app.feature.selection

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.listener.AirlineListener
import app.di2.ResourceIdTable
import share.BaseItem

class RecommendationAdapter(
        private val handler: AirlineListener<GeotagItem>

) : DiffBindingAdapter<GeotagItem>(BaseItem.diffCallback()) {

    override fun bindItem(
            binding: ViewDataBinding,
            viewType: Int,
            item: GeotagItem,
            position: Int
    ) {
        // Data binding variable ids for the item and the handler
        binding.setVariable(49, item)
        binding.setVariable(31, handler)
    }

    /**
     * Every item returns the same layout id, whatever its type or selection state.
     */
    override fun getItemLayout(item: GeotagItem): Int = ResourceIdTable.resourceIdUpperL6
}
