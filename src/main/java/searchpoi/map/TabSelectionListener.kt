/*
 * Callback contract for the selection of a search POI tab.
 */
package searchpoi.map

import app.search3.SearchPoiTabModel

interface TabSelectionListener {
    fun onTabSelected(model: SearchPoiTabModel)
}
