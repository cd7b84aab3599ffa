/*
 * Maps the POI search map's targets to Navigator calls, reading the trip id and current region
 * from the view model at call time. A spot opens its custom-POI page when it has a customPoiId,
 * otherwise a document detail page when it has a displayId, and otherwise nothing happens; a list
 * item likewise prefers poiId over placeId.
 */
package searchpoi.map

import app.helper.Navigator
import app.spot.ListItem
import app.spot.Spot
import app.spot.SpotType
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.feature.searchpoi.map.SearchPoiMapViewModel

class SearchPoiNavigatorImpl(
    private val viewModel: SearchPoiMapViewModel,
    private val navigator: Navigator
) : SearchPoiNavigator {

    override fun navigateToSearch(tripId: String, query: String) {
        val region = viewModel.currentRegion
        navigator.toAddCustomPoi(tripId = tripId, destination = region, query = query)
    }

    override fun navigateToSpot(spot: Spot) {
        with(viewModel) {
            val tripId = this.tripId
            val region = currentRegion

            when {
                // customPoiId wins even when displayId is also set.
                spot.customPoiId != null -> {
                    // The custom page uses the view model's current region, while the detail
                    // branch below uses the spot's own regionId.
                    navigator.openCustomPoiHotel(region.regionId, spot.customPoiId!!, tripId)
                }
                spot.displayId != null -> {
                    // Only RESTAURANT and HOTEL have their own document types; every other
                    // SpotType opens as ATTRACTION.
                    val documentType = when (spot.type) {
                        SpotType.RESTAURANT -> DocumentType.RESTAURANT
                        SpotType.HOTEL -> DocumentType.HOTEL
                        else -> DocumentType.ATTRACTION
                    }
                    navigator.openPoiDetail(documentType, spot.regionId, spot.displayId!!)
                }
                else -> {/*no op*/}
            }
        }
    }

    override fun navigateToPoi(poiModel: ListItem.PoiItem) {
        with(poiModel) {
            val tripId = viewModel.tripId
            val region = viewModel.currentRegion

            // Detail pages take the item's own documentType and regionId, only the custom-POI path
            // uses the current region and trip id, and an item with neither id does nothing.
            if (poiId != null) {
                navigator.openPoiDetail(
                    type = documentType,
                    regionId = regionId,
                    poiId = poiId
                )
            } else if (placeId != null) {
                navigator.openCustomPoiHotel(
                    regionId = region.regionId,
                    customPoiId = placeId,
                    tripId = tripId
                )
            }
        }
    }
}
