/*
 * Callbacks for a POI list: a selection, an info click that carries its View, and a dismissal.
 */
package app.poi.ui

import android.view.View
import app.spot.ListItem

interface PoiListener {
    fun onPoiSelected(poiModel: ListItem.PoiItem)
    fun onPoiInfoClicked(view: View, poiModel: ListItem.PoiItem)
    fun onDismiss()
}
