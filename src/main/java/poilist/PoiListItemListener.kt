package poilist

import app.spot.ListItem

/**
 * Called when a row of the selected-items list is tapped.
 */
interface PoiListItemListener {
    fun onItemSelected(selectedItem: ListItem)
}
