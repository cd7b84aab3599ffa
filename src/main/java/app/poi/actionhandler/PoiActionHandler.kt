/*
 * Handles taps on POI search items by selecting or opening the POI on the search view, with no
 * tracking.
 */
package app.poi.actionhandler

import app.search2.PoiSearchItem
import com.telretec.triple.api.model.response.POI
import hotel.search.SearchView

class PoiActionHandler(
    private val actor: SearchView
) : ItemActionHandler<PoiSearchItem> {

    /**
     * Only PoiResultItem entries select a POI; other item kinds do nothing.
     */
    override fun onItemClick(item: PoiSearchItem) {
        if (item is PoiSearchItem.PoiResultItem) {
            actor.selectPoi(item.poi)
        }
    }

    override fun onPoiClick(poi: POI) {
        actor.openPoi(poi)
    }
}
