/*
 * Adapter for review region tags. Each row binds its RegionFilter and, when clicked, inverts the
 * state from getSelectedState before passing the item to RegionListener.onRegionSelected.
 */
package lounge

import app.adapter.DiffBindingAdapter
import androidx.databinding.ViewDataBinding
import app.R
import app.feature.item.RegionFilter
import app.feature.item.RegionListener
import share.BaseItem
import app.view.setOnSingleClickListener

class ExpandableRowDelegate(
    private val handler: RegionListener,
) : DiffBindingAdapter<RegionFilter>(BaseItem.diffCallback()) {

    override fun getItemLayout(item: RegionFilter) = R.layout.item_review_region_tag

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: RegionFilter, position: Int) {
        // Id of the generated BR variable
        binding.setVariable(49, item)
        // Rebinding replaces the click listener, so the lambda always captures the row's current
        // item.
        binding.root.setOnSingleClickListener {
            // The handler runs after the toggle, so it receives the item with its updated state.
            item.getSelectedState().set(!item.getSelectedState().get())
            handler.onRegionSelected(item)
        }
    }
}
