/*
 * Adapter for the offline region list. Each RegionItem subtype picks its own row layout, and every
 * row is bound with the item and one shared event listener. DiffUtil treats rows as the same by
 * key and as unchanged by equality.
 */
package app.offline

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.BR
import app.R
import app.adapter.DiffBindingAdapter

class RegionAdapter(
        private val eventHandler: RegionEventListener
) : DiffBindingAdapter<RegionItem>(DIFF_CALLBACK) {
    /**
     * The when covers all of the sealed RegionItem, so a new subtype won't compile until it gets a
     * layout here.
     */
    override fun getItemLayout(item: RegionItem): Int = when (item) {
        is RegionItem.Header -> R.layout.item_offline_package_header
        is RegionItem.CategorizedRegion -> R.layout.item_offline_package_categorized_region
        is RegionItem.RegionModel -> R.layout.item_offline_package_region
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: RegionItem, position: Int) {
        // Each layout must declare item and eventHandler variables, or setVariable ignores them.
        // The region list's bindings (header, category, region) take the item at id 58.
        binding.setVariable(58, item)
        // Every row gets the same listener instance, so all row clicks go to the handler passed to
        // the constructor.
        binding.setVariable(BR.eventHandler, eventHandler)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RegionItem>() {
            // Identity comes only from key, so two RegionModel rows with the same type and
            // regionId count as one row even if their other fields differ.
            override fun areItemsTheSame(oldItem: RegionItem, newItem: RegionItem): Boolean {
                return oldItem.key == newItem.key
            }

            // Content uses data class equality, so a row is rebound when any constructor property
            // differs.
            override fun areContentsTheSame(oldItem: RegionItem, newItem: RegionItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
