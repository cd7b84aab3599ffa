/*
 * Routes search-result and booking taps to the search view and records matching events with the
 * search tracker. Each booking handler opens its target first and tracks the event afterwards.
 */
package app.poi.actionhandler

import app.search2.SearchResult
import com.telretec.triple.api.model.response.HotelBooking
import com.telretec.triple.api.model.response.POI
import hotel.search.SearchTracker
import hotel.search.SearchView

class HotelBookingActionHandler(
    private val actor: SearchView,
    private val eventLogger: SearchTracker
) : ItemActionHandler<SearchResult> {

    /**
     * Only PoiResult entries are acted on; every other SearchResult kind is ignored.
     */
    override fun onItemClick(item: SearchResult) {
        if (item is SearchResult.PoiResult) {
            actor.selectPoi(item.poi)
        }
    }

    fun onHotelBookingClick(booking: HotelBooking) {
        actor.openHotel(booking.hotelId)
        eventLogger.trackBookingView(booking)
    }

    fun onBookingReviewClick(booking: HotelBooking) {
        actor.openBooking(booking)
        eventLogger.trackBookingClick(booking)
    }

    override fun onPoiClick(poi: POI) {
        actor.openPoi(poi)
        eventLogger.trackPoiInfoClick(poi)
    }

    /**
     * This only clears the shown results; no search is run again here.
     */
    fun onReloadClick() {
        actor.clearResults()
    }

    fun onRefreshClick() {
        actor.hideKeyboard()
    }
}
