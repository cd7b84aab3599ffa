/*
 * Turns suggestion taps into searches on the search view. Each search is tagged with a fixed label
 * string, and the plain tap path and the popular-keyword path use different labels.
 */
package app.poi.actionhandler

import app.search2.SearchSuggestion
import com.telretec.triple.api.model.response.POI
import hotel.search.SearchTracker
import hotel.search.SearchView

class SearchActionHandler(
    private val actor: SearchView,
    private val eventLogger: SearchTracker
) : ItemActionHandler<SearchSuggestion> {

    override fun onItemClick(item: SearchSuggestion) {
        actor.search(item.query, "\ucd5c\uadfc\uac80\uc0c9\uc5b4")
    }

    /**
     * Unlike onItemClick, this also passes the suggestion's geotag to the search.
     */
    fun onPopularKeywordClick(item: SearchSuggestion.GeotagSuggestion) {
        actor.search(item.query, "\uc778\uae30\uac80\uc0c9\uc5b4", item.geotag)
    }

    /**
     * Selects the keyword on the view first and then records the tap with the tracker.
     */
    fun removeRecentSearch(item: SearchSuggestion) {
        actor.selectKeyword(item)
        eventLogger.trackSearchItemClick(item)
    }

    override fun onPoiClick(poi: POI) {
        actor.openPoi(poi)
    }
}
