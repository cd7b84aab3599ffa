/*
 * Turns hotel-search user actions into analytics events. Each SearchTracker method sends at most
 * one event through trackEvent, naming the event by a string resource ID and passing key-value
 * parameters in a FaParam. trackSearch is the only method that also reports to the separate
 * AnalyticsTracker, so each search is recorded through both paths. Several methods share one event
 * ID and differ only in their button_name value. The class keeps no state between calls.
 */
package hotel.search

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import com.telretec.triple.R.string as ResourceIds2
import app.logic.AnalyticsTracker
import app.search2.SearchSuggestion
import app.config.Destination
import app.config.DestinationId
import app.ui.search.Shortcut
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.HotelBooking
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Typeahead
import tracking2.BaseTracker

class AnalyticsSearchTracker(
    userInteraction: AnalyticsEventSender,
    private val analytics: AnalyticsTracker,
) : BaseTracker(userInteraction), SearchTracker {
    /**
     * The destination argument is not part of the event; only the query, a fixed method label and
     * the type-derived result are sent.
     */
    override fun trackShortcutClick(destination: Destination, shortcut: Shortcut, query: String?) {
        // A shortcut without a type gets the default label; other types send no result
        val result = when (shortcut.type) {
            null -> getString(ResourceIds2.labelDefault)
            DocumentType.ATTRACTION -> getString(ResourceIds2.labelAttraction)
            DocumentType.RESTAURANT -> getString(ResourceIds2.labelRestaurant)
            else -> null
        }

        trackEvent(
            ResourceIds2.eventShortcutClick,
            FaParam(
                "query" to query,
                "method" to getString(ResourceIds2.labelShortcutMethod),
                "result" to result,
            ),
        )
    }

    override fun trackSearchOpen() {
        trackEvent(ResourceIds2.eventSearchOpen)
    }

    override fun trackSearchItemClick(item: SearchSuggestion) {
        trackEvent(
            ResourceIds2.eventSearchItemClick,
            FaParam(
                "query" to item.query,
            ),
        )
    }

    /**
     * A null destinationId sends null zone and region values to logSearch. A null method is sent
     * as null in the event parameters but as an empty string to logSearch.
     */
    override fun trackSearch(destinationId: DestinationId?, searchResultType: DocumentType, query: String, method: String?) {
        trackEvent(
            ResourceIds2.eventSearch,
            FaParam(
                "query" to query,
                "method" to method,
            ),
        )

        analytics.logSearch(
            destinationId?.zoneId?.value,
            destinationId?.regionId,
            searchResultType,
            query,
            method ?: "",
        )
    }

    /**
     * A typeahead with a null type sends no event; otherwise only its id is sent, through
     * FaParam.forItem.
     */
    override fun trackTypeaheadClick(typeahead: Typeahead) {
        if (typeahead.type != null) {
            trackEvent(ResourceIds2.eventTypeaheadClick, FaParam.forItem(typeahead.id))
        }
    }

    /**
     * Shares eventPoiClick with trackPoiInfoClick; the fixed button_name value tells the two
     * apart.
     */
    override fun trackPoiClick(poi: POI) {
        trackEvent(
            ResourceIds2.eventPoiClick,
            FaParam(
                "poi_id" to poi.id,
                "poi_name" to poi.primaryName,
                "button_name" to "검색결과",
            ),
        )
    }

    override fun trackBookingClick(booking: HotelBooking) {
        trackEvent(
            ResourceIds2.eventBookingClick,
            FaParam(
                "item_id" to booking.hotelId,
            ),
        )
    }

    /**
     * Uses the generic eventButtonClick, so the fixed button_name value is what separates this
     * from trackTopButtonClick.
     */
    override fun trackNoResults() {
        trackEvent(
            ResourceIds2.eventButtonClick,
            FaParam(
                "button_name" to "검색결과없음",
            ),
        )
    }

    override fun trackTopButtonClick() {
        trackEvent(
            ResourceIds2.eventButtonClick,
            FaParam(
                "button_name" to "상단",
            ),
        )
    }

    /**
     * Sends the same parameters as trackPoiClick, with only a different fixed button_name value.
     */
    override fun trackPoiInfoClick(poi: POI) {
        trackEvent(
            ResourceIds2.eventPoiClick,
            FaParam(
                "poi_id" to poi.id,
                "poi_name" to poi.primaryName,
                "button_name" to "인기호텔",
            ),
        )
    }

    override fun trackBookingView(booking: HotelBooking) {
        trackEvent(ResourceIds2.eventBookingView)
    }
}
