/*
 * Declares the analytics hooks that the hotel search flow calls for each user action, from opening
 * search to clicking POIs, bookings and shortcuts. AnalyticsSearchTracker implements them by
 * sending analytics events.
 */
package hotel.search

import app.config.DestinationId
import app.config.Destination
import app.search2.SearchSuggestion
import app.ui.search.Shortcut
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.HotelBooking
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Typeahead

interface SearchTracker {

    fun trackShortcutClick(destination: Destination, shortcut: Shortcut, query: String?)

    fun trackSearchOpen()

    fun trackSearchItemClick(item: SearchSuggestion)

    /**
     * destinationId and method may be null; searchResultType and query are always required.
     */
    fun trackSearch(destinationId: DestinationId?, searchResultType: DocumentType, query: String, method: String?)

    /**
     * An implementation may send nothing, as AnalyticsSearchTracker does for a typeahead with no
     * type.
     */
    fun trackTypeaheadClick(typeahead: Typeahead)

    fun trackPoiClick(poi: POI)

    fun trackBookingClick(booking: HotelBooking)

    fun trackNoResults()

    fun trackTopButtonClick()

    fun trackPoiInfoClick(poi: POI)

    fun trackBookingView(booking: HotelBooking)
}
