/*
 * Declares the analytics callbacks for POI search, its result list and its map, and
 * PoiSearchTrackerImpl implements them. Most map, filter and marker callbacks take the SearchState
 * and an optional SearchPoiQuickSearchUiModel. From these the implementation derives a search type
 * label, and a non-null quick search model takes precedence over the state. Item callbacks also
 * take the query and the ListItem.PoiItem, so the event can carry the item's id, name and method.
 */
package trip.poi.events

import app.config.Destination
import app.search3.SearchPoiQuickSearchUiModel
import app.search3.SearchPoiTabModel
import app.search4.SearchState
import app.spot.ListItem
import app.spot.ListItem.PoiItem.PoiItemType

interface PoiSearchTracker {

    fun trackTabSelected(tabType: SearchPoiTabModel.SearchPoiTab)

    fun trackPoiDetailOpened(query: String, quickSearchModel: SearchPoiQuickSearchUiModel?, poiModel: ListItem.PoiItem, searchPoiMapUiState: SearchState)

    fun trackPoiDetailClicked(query: String, quickSearchModel: SearchPoiQuickSearchUiModel?, poiModel: ListItem.PoiItem, searchPoiMapUiState: SearchState)

    fun trackPoiOpened(query: String, poiModel: ListItem.PoiItem)

    /**
     * Only this item callback takes a list position; the two detail callbacks above have none.
     */
    fun trackPoiItemClicked(query: String, quickSearchModel: SearchPoiQuickSearchUiModel?, position: Int, poiModel: ListItem.PoiItem, searchPoiMapUiState: SearchState)

    fun trackPoiCountShown(size: Int)

    fun trackSearchStarted()

    fun trackSearchCleared()

    fun trackSearchTypeShown(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?)

    fun trackSearchFocused()

    fun trackQuerySubmitted(query: String)

    fun trackFilterToggled(enabled: Boolean, searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?)

    fun trackSortChanged(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?)

    fun trackFilterReset()

    fun trackSearchClosed()

    fun trackSearchTypeSelected(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?)

    fun trackMapOpened()

    fun trackPoiSelected(query: String, poiModel: ListItem.PoiItem)

    fun trackRegionChanged(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?)

    fun trackMapZoomChanged(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?)

    fun trackMapMoved(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?)

    fun trackMapFilterChanged(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?)

    fun trackListMoreClicked()

    /**
     * This callback takes a non-null model, unlike the other callbacks that accept a quick search
     * model.
     */
    fun trackDocumentTypeSelected(model: SearchPoiQuickSearchUiModel)

    /**
     * foldingStatus and itemType together pick which collapse or expand event is sent, and
     * destination supplies the event parameters.
     */
    fun trackFoldingToggled(foldingStatus: ListItem.MoreButtonItem.FoldingStatus, itemType: PoiItemType, destination: Destination)

    fun trackMarkerClick(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?)

    fun trackMarkerInfoClick(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?)

    fun trackSpotAddClick(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?)

    fun trackPoiClick()
}
