/*
 * Navigation contract for the POI search map: the search screen, a spot's page and a list POI's
 * page.
 */
package searchpoi.map

import app.spot.ListItem
import app.spot.Spot

interface SearchPoiNavigator {
    fun navigateToSearch(tripId: String, query: String)
    fun navigateToSpot(spot: Spot)
    fun navigateToPoi(poiModel: ListItem.PoiItem)
}
