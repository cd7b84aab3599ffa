/*
 * Renders search rows with data binding, picking one layout per row kind and giving every row the
 * same four variables: the item, the current query, the click handler and the hide-destination
 * flag. The query starts null and changes only through setQuery. The hide flag is fixed at
 * construction from the destination's zone.
 */
package app.ui.search

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.config.Destination
import app.di2.AppResources
import share.BaseItem

class ShortcutAdapter(
    destination: Destination,
    private val handler: ShortcutListener
) : DiffBindingAdapter<SearchListItem>(BaseItem.diffCallback()) {

    private var query: String? = null
    /**
     * True when the destination has no zone.
     */
    private val hideDestination = destination.zone == null

    override fun getItemLayout(item: SearchListItem): Int {
        // @formatter:off
        return when (item) {
            is ShortcutGroupItem -> AppResources.ResourceIdTable.itemShortcutGroup
            is DividerItem -> AppResources.ResourceIdTable.itemShortcutDivider
            is TypeaheadItem -> AppResources.ResourceIdTable.itemTypeahead
        }
        // @formatter:on
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: SearchListItem, position: Int) {
        // Data binding variable ids
        binding.setVariable(49, item)
        binding.setVariable(68, query)
        binding.setVariable(31, handler)
        binding.setVariable(76, hideDestination)
    }

    /**
     * Reaches only rows bound after this call, since nothing here triggers a rebind.
     */
    fun setQuery(query: String) {
        this.query = query
    }
}
