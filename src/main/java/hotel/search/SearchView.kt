/*
 * Declares what a hotel search screen must offer its callers: hiding the keyboard, running and
 * clearing searches, and opening hotels, bookings or POIs.
 */
package hotel.search

import app.search2.SearchEntry
import com.telretec.triple.api.model.response.HotelBooking
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.POI

interface SearchView {

  fun hideKeyboard()

  /**
   * hotKeywordGeotag defaults to null, so callers may leave it out.
   */
  fun search(
    query: String,
    method: String?,
    hotKeywordGeotag: NamedGeotag? = null
  )

  fun clearResults()

  fun selectKeyword(keyword: SearchEntry)

  /**
   * Takes a nullable POI, so callers may pass null.
   */
  fun selectPoi(poi: POI?)

  fun openHotel(hotelId: String)

  fun openBooking(booking: HotelBooking)

  fun openPoi(poi: POI)
}
