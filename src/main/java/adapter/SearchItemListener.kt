package adapter

import app.spot.ListItem

/**
 * Row callbacks of the POI search lists: an item was picked in a list (onItemSelected) or chosen
 * as the search result to return (onSearchItemSelected).
 */
interface SearchItemListener {
    fun onItemSelected(selectedItem: ListItem)

    fun onSearchItemSelected(selectedItem: ListItem)
}
