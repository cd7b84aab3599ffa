/*
 * Decides for each POI kind (TriplePoi, FenviVex, MyPlace) whether an item may be selected.
 * Deselection is allowed by default for all three unless an implementation overrides it, and
 * onModelChanged reports a changed item.
 */
package app.map.filter

import app.place.model.PoiItem
import app.place.model.PoiItem.FenviVex
import app.place.model.PoiItem.MyPlace
import app.place.model.PoiItem.TriplePoi

interface PoiFilter {

    fun isTriplePoiSelectable(triplePoiModel: TriplePoi): Boolean
    fun isFenviVexSelectable(fenviVexModel: FenviVex): Boolean
    fun isMyPlaceSelectable(myPlaceModel: MyPlace): Boolean

    fun isTriplePoiDeselectable(triplePoiModel: TriplePoi): Boolean {
        return true
    }

    fun isFenviVexDeselectable(fenviVexModel: FenviVex): Boolean {
        return true
    }

    fun isMyPlaceDeselectable(myPlaceModel: MyPlace): Boolean {
        return true
    }

    fun onModelChanged(model: PoiItem)
}
