/*
 * Carries Serializable search parameters: a trip id, a SearchType, a DocumentType tab, a hotel
 * flag and optional region, zone and query text.
 */
package app.trip.model

import app.spot.SearchType
import com.telretec.triple.api.model.response.DocumentType
import java.io.Serializable

data class TripSearchInput(
    val tripId: String?,
    val searchType: SearchType?,
    val searchResultTabType: DocumentType?,
    val showReserveHotel: Boolean?,
    val regionId: String? = null,
    val zoneId: String? = null,
    val query: String? = null
): Serializable {
    override fun toString(): String =
        "Input(tripId=$tripId, searchType=$searchType, searchResultTabType=$searchResultTabType, showReserveHotel=$showReserveHotel, regionId=$regionId, zoneId=$zoneId, query=$query)"
}
