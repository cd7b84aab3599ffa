package adapter

import app.spot.ListItem
import search.ui.PoiClickListener

/**
 * Row callbacks of the POI search lists: an item was picked in a list (onItemSelected) or chosen
 * as the search result to return (onSearchItemSelected). The selected-item list's rows
 * (search.ui.PoiListAdapter) call them as a PoiClickListener: a tap shows the POI, the info
 * button picks it.
 */
interface SearchItemListener : PoiClickListener {
    fun onItemSelected(selectedItem: ListItem)

    fun onSearchItemSelected(selectedItem: ListItem)

    override fun onPoiClick(poi: ListItem.PoiItem) = onItemSelected(poi)

    override fun onPoiInfoClick(poi: ListItem.PoiItem) = onSearchItemSelected(poi)
}
