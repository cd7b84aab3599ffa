/*
 * Shows InventoryUiModel rows in one layout taken from ResourceIdTable, with an AirlineListener
 * typed to the same model; changes are compared with BaseItem.diffCallback().
 */
package feed.adapter

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.di2.ResourceIdTable
import app.feature.search.InventoryUiModel
import app.listener.AirlineListener
import share.BaseItem

class FeedItemListAdapter(private val handler: AirlineListener<InventoryUiModel>) :
    DiffBindingAdapter<InventoryUiModel>(BaseItem.diffCallback()) {

    override fun getItemLayout(item: InventoryUiModel): Int {
        return ResourceIdTable.item_main_menu_inventory_item
    }

    /**
     * Unlike the other two adapters, this one binds no position, so the layout receives only the
     * item and the handler.
     */
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: InventoryUiModel, position: Int) {
        // Data-binding variable ids for the item and the handler
        binding.setVariable(49, item)
        binding.setVariable(31, handler)
    }
}
