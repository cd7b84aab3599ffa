/*
 * Models the rows of a search result list as subtypes of SearchEntry. Rows that carry no user
 * query, such as the header, the booking expand button and the popular keywords row, pass a fixed
 * label as their query instead.
 */
package app.search2

import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.HotelBooking
import com.telretec.triple.api.model.response.POI

sealed class SearchResult(query: String) : SearchEntry(query) {

    class BookingResult(query: String, val description: String, val booking: HotelBooking) : SearchResult(query)

    class BookingExpandButton : SearchResult("BookingExpandButton")

    class HeaderResult(val itemCount: Int, val showReserveHotel: Boolean) : SearchResult("Header")

    class QueryResult(query: String) : SearchResult(query)

    class PoiResult(
        query: String,
        val poi: POI,
        val description: String?,
        val distance: String?,
        val showEmphasizedDistanceColor: Boolean
    ) : SearchResult(query) {
        private val type: DocumentType = poi.type
    }

    /**
     * Uses the same fixed query label as SearchSuggestion.PopularKeywords.
     */
    class PopularKeywordsResult(val keywords: List<PoiResult>) :
        SearchResult("popularExpandButton")

    class EmptyResult(query: String) : SearchResult(query)
}
