/*
 * Separates clicks on a POI's info from clicks on the POI itself, both getting the PoiItem.
 */
package search.ui

import app.spot.ListItem

interface PoiClickListener {
    fun onPoiInfoClick(poi: ListItem.PoiItem)

    fun onPoiClick(poi: ListItem.PoiItem)
}
