/*
 * Lists search POI results in one of three layouts chosen by item subtype and serves as an
 * impression item provider. Each row is bound with the item, the click listener, the shared ui
 * model and an observable height, so changing itemHeight can reach rows whose layouts observe it.
 */
package search.ui

import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.di2.ResourceIdTable
import app.impression.ImpressionItemProvider
import app.impression.ImpressionOption
import app.poi.ui.PoiListener
import app.spot.ListItem
import poidiff.getDiffCallback
import poisearch.SearchPoiUiModel

class SearchPoiAdapter(
    private val itemClickListener: PoiListener,
    private val searchPoiUiModel: SearchPoiUiModel,
    private val itemHeight: ObservableInt
) : DiffBindingAdapter<ListItem>(getDiffCallback()), ImpressionItemProvider {

    /**
     * The key joins position and id, for example position 3 and id "a1" give "3 a1"; a null item
     * gives "3 null", and the same item moved to another position gets a different key.
     */
    override fun getItemKey(position: Int): String {
        val item = getItem(position)
        return "$position ${item?.id}"
    }

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: ListItem,
        position: Int
    ) {
        // Data binding variable ids for the item, its click listener, the ui model and the item height
        binding.setVariable(58, item)
        binding.setVariable(31, itemClickListener)
        binding.setVariable(73, searchPoiUiModel)
        binding.setVariable(51, itemHeight)
    }

    /**
     * Every position uses the same halfVisible option.
     */
    override fun getItemOption(position: Int): ImpressionOption =
        ImpressionOption.halfVisible

    /**
     * Any subtype other than PoiItem or ExtraSpacerItem falls back to itemFallback instead of
     * failing.
     */
    override fun getItemLayout(item: ListItem): Int =
        when (item) {
            is ListItem.PoiItem -> ResourceIdTable.itemPoi
            is ListItem.ExtraSpacerItem -> ResourceIdTable.itemExtraSpacer
            else -> ResourceIdTable.itemFallback
        }
}
