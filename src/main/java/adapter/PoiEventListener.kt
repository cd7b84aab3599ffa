package adapter

import android.view.View
import app.poi.ui.PoiListener
import app.spot.ListItem
import poievent.PoiEventHandler
import poilist.PoiListItemListener
import search.ui.PoiClickListener

/**
 * The POI search screen as its rows' listener: the place rows (PoiListener) and the selected-place
 * rows (PoiClickListener) hand their taps on to the screen's events. A row tap opens the place
 * (onPoiSelected), its info adds it (onPoiAdded), dismissing offers a place of one's own; a tap on
 * a selected place takes it out of the selection, its info opens it.
 */
interface PoiEventListener : PoiListener, PoiClickListener, PoiEventHandler, PoiListItemListener {

    override fun onPoiInfoClicked(view: View, poiModel: ListItem.PoiItem) = onPoiAdded(poiModel)

    override fun onDismiss() = onAddMyPlace()

    override fun onPoiClick(poi: ListItem.PoiItem) = onItemSelected(poi)

    override fun onPoiInfoClick(poi: ListItem.PoiItem) = onPoiSelected(poi)
}
