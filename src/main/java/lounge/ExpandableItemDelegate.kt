/*
 * Adapter for region filter tags. Each row binds its RegionFilterItem and, on click, flips the
 * item's selected flag and then reports the item to the TagClickListener.
 */
package lounge

import app.adapter.DiffBindingAdapter
import androidx.databinding.ViewDataBinding
import app.R
import app.feature.item.RegionFilterItem
import app.feature.item.TagClickListener
import share.BaseItem
import app.view.setOnSingleClickListener

class ExpandableItemDelegate(
    private val handler: TagClickListener,
) : DiffBindingAdapter<RegionFilterItem>(BaseItem.diffCallback()) {

    override fun getItemLayout(item: RegionFilterItem) = R.layout.item_itinerary_region_tag

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: RegionFilterItem, position: Int) {
        // Id of the generated BR variable
        binding.setVariable(49, item)
        // A new listener is set on every bind, so a recycled row always acts on the item it now
        // shows.
        binding.root.setOnSingleClickListener {
            // Toggling comes first, so onTagClick already sees the new selection state.
            item.selected.set(!item.selected.get())
            handler.onTagClick(item)
        }
    }
}
