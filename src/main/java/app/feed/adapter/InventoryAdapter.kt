/*
 * Shows inventory items in one square item layout. Rows are bound with the item, a listener that
 * may be null and the adapter position. Impression tracking keys each row by the inventory item
 * id.
 */
package app.feed.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.actions.InventoryItemListener
import app.adapter.DiffBindingAdapter
import app.impression.ImpressionItemProvider
import com.telretec.triple.BR
import com.telretec.triple.R
import com.telretec.triple.api.model.response.InventoryItem

class InventoryAdapter(private val handler: InventoryItemListener?) : DiffBindingAdapter<InventoryItem>(DIFF_CALLBACK), ImpressionItemProvider {
    companion object {
        /**
         * DiffUtil treats items with the same id as the same row and redraws the row only when
         * equals reports a change. An item with the same id but a new price is therefore updated
         * in place, not removed and inserted.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InventoryItem>() {
            override fun areContentsTheSame(oldItem: InventoryItem, newItem: InventoryItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: InventoryItem, newItem: InventoryItem): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    override fun getItemKey(position: Int) = getItem(position).id

    /**
     * The handler may be null, so the layout's click expressions have to handle a missing
     * listener.
     */
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: InventoryItem, position: Int) {
        binding.setVariable(BR.viewModel, item)
        binding.setVariable(BR.handler, handler)
        binding.setVariable(BR.position, position)
    }

    /**
     * Calls the ImpressionItemProvider default by name for the impression option.
     */
    override fun getItemOption(position: Int) = super<ImpressionItemProvider>.getItemOption(position)

    override fun getItemLayout(item: InventoryItem): Int {
        return R.layout.item_service_main_square_inventory_item
    }
}
