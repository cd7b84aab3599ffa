package poievent

import android.view.View
import app.spot.ListItem

/**
 * Events of the POI search rows that the screen handles: adding or opening a POI, the "more"
 * row, the info tooltip, the recommendation link and adding a place of one's own.
 */
interface PoiEventHandler {
    fun onAddMyPlace()

    fun onPoiAdded(poiModel: ListItem.PoiItem)

    fun onPoiSelected(poiModel: ListItem.PoiItem)

    fun onMoreButtonClick(moreButton: ListItem.MoreButtonItem)

    fun showInfoTooltip(view: View, info: String)

    fun onRecommendationClick()
}
