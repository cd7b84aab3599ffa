/*
 * Supplies PoiItem rows to a diff-based data-binding list that also reports impression keys. List
 * updates are diffed with BaseItem's callback. getItemLayout picks a layout for each PoiItem
 * subtype, and bindItem gives every row its item plus the one shared PoiFilter handler. getItemKey
 * gives each row its impression key.
 */
package feature.scrap.adapter

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.impression.ImpressionItemProvider
import app.map.filter.PoiFilter
import app.place.model.PoiItem
import share.BaseItem
import app.di2.ResourceIdTable

class WholeScrapAdapter(
    private val handler: PoiFilter
) : DiffBindingAdapter<PoiItem>(BaseItem.diffCallback()), ImpressionItemProvider {

    override fun getItemKey(position: Int): String {
        // If getItem returns null, the position string is used instead, so a key is always
        // returned; such fallback keys follow the position, not the item.
        return getItem(position)?.itemKey ?: position.toString()
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: PoiItem, position: Int) {
        // Data binding variable ids for the item and the handler
        binding.setVariable(49, item)
        binding.setVariable(31, handler)
    }

    override fun getItemLayout(item: PoiItem): Int {
        // The when has no else branch, so it compiles only while these four cases cover every
        // PoiItem; a new subtype needs a layout here.
        return when (item) {
            is PoiItem.Label -> ResourceIdTable.item_google_poi_dialog_label

            is PoiItem.TriplePoi -> ResourceIdTable.item_google_poi_dialog_triple_poi

            is PoiItem.MyPlace -> ResourceIdTable.item_google_poi_dialog_my_place

            is PoiItem.FenviVex -> ResourceIdTable.item_google_poi_dialog_google_poi
        }
    }
}
