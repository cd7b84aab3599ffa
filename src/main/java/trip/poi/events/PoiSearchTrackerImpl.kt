/*
 * Turns search-screen actions into analytics events. Each override picks an event string resource
 * and, when needed, builds an FaParam of key/value pairs, then passes both to the injected
 * AnalyticsEventSender. Tab, search-type and document-type names are resolved through
 * context.getString, while item ids, methods and quick-search labels go through getText. Most map
 * and list events share getSearchTypeLabel, so they report the same type for a given state, and
 * trackPoiItemEvent builds the fuller item payload for clicks and detail events. The class holds
 * no mutable state beyond its two constructor values, so the order of calls does not matter to it.
 */
package trip.poi.events

import com.telretec.triple.R
import android.content.Context
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.config.Destination
import app.config.toRequest
import app.di2.ResourceIds2
import app.search3.SearchPoiQuickSearchUiModel
import app.search3.SearchPoiTabModel
import app.search4.SearchState
import app.spot.ListItem
import app.spot.ListItem.PoiItem.PoiItemType
import app.util.ResourceText.getText
import com.telretec.triple.api.model.response.DocumentType

/**
 * context resolves the labels sent as parameter values, and interaction is the only route by which
 * events leave this class.
 */
class PoiSearchTrackerImpl(
    private val context: Context,
    private val interaction: AnalyticsEventSender
) : PoiSearchTracker {

    /**
     * The when has no else branch, so it must cover every SearchPoiTab case; adding a tab will not
     * compile until it is given a label here.
     */
    override fun trackTabSelected(tabType: SearchPoiTabModel.SearchPoiTab) {
        val tab = when(tabType) {
            SearchPoiTabModel.SearchPoiTab.RECOMMEND -> context.getString(R.string.tabRecommend)
            SearchPoiTabModel.SearchPoiTab.LODGING -> context.getString(R.string.tabLodging)
            SearchPoiTabModel.SearchPoiTab.MY_PLACE -> context.getString(R.string.tabMyPlace)
            SearchPoiTabModel.SearchPoiTab.RECENT_SCRAP -> context.getString(R.string.tabRecentScrap)
        }

        interaction.send(R.string.tabSelectedEvent,
            FaParam(
                "tab_name" to tab
            )
        )
    }

    /**
     * Events with no parameters use the one-argument send.
     */
    override fun trackSearchCleared() {
        interaction.send(R.string.searchClearedEvent)
    }

    override fun trackMapOpened() {
        interaction.send(R.string.mapOpenedEvent)
    }

    /**
     * LODGING items report the fixed lodgingItemId text instead of their own poiId, so all lodging
     * picks share one item_id; every other type sends poiId. This sends poiSelectedEvent, the same
     * event trackPoiDetailClicked sends, but with only four parameters and with the method taken
     * from getMethodName rather than getItemTypeLabel.
     */
    override fun trackPoiSelected(query: String, poiModel: ListItem.PoiItem) {
        val name = poiModel.name

        val id = if (poiModel.poiItemType == PoiItemType.LODGING) {
            getText(R.string.lodgingItemId)
        } else {
            poiModel.poiId
        }

        interaction.send(R.string.poiSelectedEvent,
            FaParam(
                "query" to query,
                "method" to getMethodName(poiModel.poiItemType),
                "item_id" to id,
                "item_name" to name,
            )
        )
    }

    /**
     * Uses the same id rule as trackPoiSelected and sends poiOpenedEvent, which
     * trackPoiDetailOpened also sends with the fuller trackPoiItemEvent payload.
     */
    override fun trackPoiOpened(query: String, poiModel: ListItem.PoiItem) {
        val name = poiModel.name

        val id = if (poiModel.poiItemType == PoiItemType.LODGING) {
            getText(R.string.lodgingItemId)
        } else {
            poiModel.poiId
        }

        interaction.send(R.string.poiOpenedEvent,
            FaParam(
                "query" to query,
                "method" to getMethodName(poiModel.poiItemType),
                "item_id" to id,
                "item_name" to name,
            )
        )
    }

    /**
     * pois_count is sent as an Int, not as text.
     */
    override fun trackPoiCountShown(size: Int) {
        interaction.send(R.string.poiCountShownEvent,
            FaParam(
                "pois_count" to size
            )
        )
    }

    /**
     * This is the only item event that carries a list position.
     */
    override fun trackPoiItemClicked(query: String, quickSearchModel: SearchPoiQuickSearchUiModel?, position: Int, poiModel: ListItem.PoiItem, searchPoiMapUiState: SearchState) {
        trackPoiItemEvent(R.string.poiItemClickedEvent, query, quickSearchModel, position, poiModel, searchPoiMapUiState)
    }

    /**
     * Detail opened and detail clicked reuse the poiOpenedEvent and poiSelectedEvent resources of
     * trackPoiOpened and trackPoiSelected, and pass a null position.
     */
    override fun trackPoiDetailOpened(query: String, quickSearchModel: SearchPoiQuickSearchUiModel?, poiModel: ListItem.PoiItem, searchPoiMapUiState: SearchState) {
        trackPoiItemEvent(R.string.poiOpenedEvent, query, quickSearchModel, null, poiModel, searchPoiMapUiState)
    }

    override fun trackPoiDetailClicked(query: String, quickSearchModel: SearchPoiQuickSearchUiModel?, poiModel: ListItem.PoiItem, searchPoiMapUiState: SearchState) {
        trackPoiItemEvent(R.string.poiSelectedEvent, query, quickSearchModel, null, poiModel, searchPoiMapUiState)
    }

    override fun trackSearchTypeShown(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?) {
        val type = getSearchTypeLabel(searchPoiMapUiState, quickSearchModel)

        interaction.send(R.string.searchTypeShownEvent,
            FaParam(
                "type" to type
            )
        )
    }

    override fun trackSearchStarted() {
        interaction.send(R.string.searchStartedEvent)
    }

    override fun trackSearchFocused() {
        interaction.send(R.string.searchFocusedEvent)
    }

    override fun trackQuerySubmitted(query: String) {
        interaction.send(R.string.querySubmittedEvent,
            FaParam(
                "query" to query
            )
        )
    }

    /**
     * selected carries the new toggle state as a Boolean next to the search type.
     */
    override fun trackFilterToggled(enabled: Boolean, searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?) {
        val type = getSearchTypeLabel(searchPoiMapUiState, quickSearchModel)

        interaction.send(R.string.filterToggledEvent,
            FaParam(
                "selected" to enabled,
                "type" to type
            )
        )
    }

    override fun trackSortChanged(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?) {
        val type = getSearchTypeLabel(searchPoiMapUiState, quickSearchModel)


        interaction.send(R.string.sortChangedEvent,
            FaParam(
                "type" to type
            )
        )
    }

    override fun trackFilterReset() {
        interaction.send(R.string.filterResetEvent)
    }

    override fun trackSearchTypeSelected(
        searchPoiMapUiState: SearchState,
        quickSearchModel: SearchPoiQuickSearchUiModel?
    ) {
        val type = getSearchTypeLabel(searchPoiMapUiState, quickSearchModel)

        interaction.send(
            R.string.searchTypeSelectedEvent,
            FaParam(
                "type" to type
            )
        )
    }

    override fun trackSearchClosed() {
        interaction.send(R.string.searchClosedEvent)
    }

    /**
     * This event and the map events after it send only the search type from getSearchTypeLabel and
     * differ only in their event resource.
     */
    override fun trackRegionChanged(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?) {
        val type = getSearchTypeLabel(searchPoiMapUiState, quickSearchModel)


        interaction.send(
            R.string.regionChangedEvent,
            FaParam(
                "type" to type
            )
        )
    }

    override fun trackMapZoomChanged(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?) {
        val type = getSearchTypeLabel(searchPoiMapUiState, quickSearchModel)


        interaction.send(
            R.string.mapZoomChangedEvent,
            FaParam(
                "type" to type
            )
        )
    }

    override fun trackMapMoved(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?) {
        val type = getSearchTypeLabel(searchPoiMapUiState, quickSearchModel)

        interaction.send(
            R.string.mapMovedEvent,
            FaParam(
                "type" to type
            )
        )
    }

    override fun trackMapFilterChanged(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?) {
        val type = getSearchTypeLabel(searchPoiMapUiState, quickSearchModel)

        interaction.send(
            R.string.mapFilterChangedEvent,
            FaParam(
                "type" to type
            )
        )
    }

    override fun trackListMoreClicked() {
        interaction.send(R.string.listMoreClickedEvent)
    }

    /**
     * Only the first document type is read. An empty types list sends type as null, while a type
     * that getDocumentTypeName does not list sends an empty string.
     */
    override fun trackDocumentTypeSelected(model: SearchPoiQuickSearchUiModel) {
        val type = model.types.firstOrNull()?.let { getDocumentTypeName(it) }

        interaction.send(
            R.string.documentTypeSelectedEvent,
            FaParam(
                "type" to type
            )
        )
    }

    /**
     * Any status other than COLLAPSE counts as an expand. Item types outside the four listed fall
     * to the Other events; for example, a SEARCHED group collapsing sends collapseOtherEvent. The
     * parameters come from destination.toRequest() rather than from an FaParam.
     */
    override fun trackFoldingToggled(foldingStatus: ListItem.MoreButtonItem.FoldingStatus, itemType: PoiItemType, destination: Destination) {
        val event = if (foldingStatus == ListItem.MoreButtonItem.FoldingStatus.COLLAPSE) {
            when (itemType) {
                PoiItemType.HISTORY -> R.string.collapseHistoryEvent
                PoiItemType.MY_PLACE -> R.string.collapseMyPlaceEvent
                PoiItemType.POPULAR -> R.string.collapsePopularEvent
                PoiItemType.RECOMMEND -> R.string.collapseRecommendEvent
                else -> R.string.collapseOtherEvent
            }
        } else {
            when (itemType) {
                PoiItemType.HISTORY -> R.string.expandHistoryEvent
                PoiItemType.MY_PLACE -> R.string.expandMyPlaceEvent
                PoiItemType.POPULAR -> R.string.expandPopularEvent
                PoiItemType.RECOMMEND -> R.string.expandRecommendEvent
                else -> R.string.expandOtherEvent
            }
        }

        interaction.send(event, destination.toRequest())
    }

    /**
     * The marker, marker-info and spot-add events likewise send only the search type.
     */
    override fun trackMarkerClick(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?) {
        val type = getSearchTypeLabel(searchPoiMapUiState, quickSearchModel)

        interaction.send(
            R.string.markerClickEvent,
            FaParam(
                "type" to type
            )
        )
    }

    override fun trackMarkerInfoClick(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?) {
        val type = getSearchTypeLabel(searchPoiMapUiState, quickSearchModel)

        interaction.send(
            R.string.markerInfoClickEvent,
            FaParam(
                "type" to type
            )
        )
    }

    override fun trackSpotAddClick(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?) {
        val type = getSearchTypeLabel(searchPoiMapUiState, quickSearchModel)

        interaction.send(
            R.string.spotAddClickEvent,
            FaParam(
                "type" to type
            )
        )
    }

    override fun trackPoiClick() {
        interaction.send(R.string.poiClickEvent)
    }

    /**
     * The order of the branches sets precedence. Any non-null quickSearchModel wins, so a Preset
     * state with a quick search active reports searchTypeQuickSearch. Preset comes next, and every
     * other state, Searching included, falls to searchTypeDefault.
     */
    private fun getSearchTypeLabel(searchPoiMapUiState: SearchState, quickSearchModel: SearchPoiQuickSearchUiModel?) =
        when {
            quickSearchModel != null -> context.getString(R.string.searchTypeQuickSearch)
            searchPoiMapUiState is SearchState.Preset -> context.getString(R.string.searchTypePreset)
            else -> context.getString(R.string.searchTypeDefault)
        }

    /**
     * isPredict marks the Searching state, and its negation is passed as isAll, which changes the
     * label only for SEARCHED items. For example, a SEARCHED item clicked while Searching gives
     * labelSearched, and the same item in any other state gives labelSearchedOnMap. With a quick
     * search active, the method is the label of its first document type instead, and the item type
     * is ignored.
     */
    private fun trackPoiItemEvent(actionResId: Int, query: String, quickSearchModel: SearchPoiQuickSearchUiModel?, position: Int?, poiModel: ListItem.PoiItem, searchPoiMapUiState: SearchState) {
        val isPredict = searchPoiMapUiState is SearchState.Searching
        val name = poiModel.name
        // The id comes from resolveId on the item, not from the LODGING rule used by
        // trackPoiSelected and trackPoiOpened.
        val id = poiModel.resolveId()
        val method = if (quickSearchModel == null) {
            getItemTypeLabel(poiModel.poiItemType, !isPredict)
        } else {
            getDocumentTypeLabel(quickSearchModel)
        }

        // scrap, review and comment are sent as Booleans, and position is null for the detail
        // events.
        interaction.send(actionResId,
            FaParam(
                "query" to query,
                "method" to method,
                "item_id" to id,
                "item_name" to name,
                "type" to getSearchTypeLabel(searchPoiMapUiState, quickSearchModel),
                "scrap" to poiModel.hasScraps(),
                "review" to poiModel.hasReviews(),
                "comment" to (poiModel.comment.isNotEmpty()),
                "position" to position
            )
        )
    }

    /**
     * Returns null for any type not listed, PLAN among them, and the event then carries a null
     * method. RECOMMEND and POPULAR share one label, and MY_PLACE uses labelMyPlace, as in
     * getMethodName.
     */
    private fun getItemTypeLabel(
        poiItemType: PoiItemType,
        isAll: Boolean
    ): String? {
        val resId = when (poiItemType) {
            PoiItemType.HISTORY -> R.string.itemTypeHistory
            PoiItemType.RECOMMEND,
            PoiItemType.POPULAR -> R.string.itemTypeRecommendOrPopular

            PoiItemType.MY_PLACE -> R.string.labelMyPlace
            PoiItemType.LODGING -> R.string.itemTypeLodging
            PoiItemType.SCRAP -> R.string.itemTypeScrap
            PoiItemType.SEARCHED -> if (isAll) {
                R.string.labelSearchedOnMap
            } else {
                R.string.labelSearched
            }

            else -> return null
        }

        return getText(resId)
    }

    /**
     * Differs from getItemTypeLabel in several ways. RECOMMEND and POPULAR get separate labels,
     * LODGING and SCRAP share one, SEARCHED is always labelSearched, and PLAN has a label. A null
     * type or any unlisted one returns null through the else branch.
     */
    private fun getMethodName(poiItemType: PoiItemType?): String? {
        val resId = when (poiItemType) {
            PoiItemType.HISTORY -> R.string.methodHistory
            PoiItemType.RECOMMEND -> R.string.methodRecommend
            PoiItemType.POPULAR -> R.string.methodPopular
            PoiItemType.MY_PLACE -> R.string.labelMyPlace
            PoiItemType.LODGING,
            PoiItemType.SCRAP -> R.string.methodLodgingOrScrap
            PoiItemType.SEARCHED -> R.string.labelSearched
            PoiItemType.PLAN -> R.string.methodPlan
            else -> return null
        }

        return getText(resId)
    }

    /**
     * Only the first entry of types is used. An empty list, or a type other than the three listed,
     * returns null.
     */
    private fun getDocumentTypeLabel(quickSearchModel: SearchPoiQuickSearchUiModel): String? {
        val documentType = quickSearchModel.types.firstOrNull() ?: return null

        val resId = when (documentType) {
            DocumentType.RESTAURANT -> R.string.quickSearchRestaurant
            DocumentType.ATTRACTION -> R.string.quickSearchAttraction
            DocumentType.HOTEL -> R.string.quickSearchHotel
            else -> return null
        }

        return getText(resId)
    }

    /**
     * Uses the documentType resources through context.getString, unlike getDocumentTypeLabel,
     * which uses the quickSearch resources through getText.
     */
    private fun getDocumentTypeName(documentType: DocumentType): String {
        return when (documentType) {
            DocumentType.RESTAURANT -> context.getString(R.string.documentTypeRestaurant)
            DocumentType.ATTRACTION -> context.getString(R.string.documentTypeAttraction)
            DocumentType.HOTEL -> context.getString(R.string.documentTypeHotel)
            else -> ""
        }
    }
}
