package handler

import app.config.Destination
import app.helper.Navigator
import app.spot.ListItem
import app.spot.Spot
import app.spot.SpotType
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.feature.searchpoi.presenter.SearchPoiViewModel
import searchpoi.map.SearchPoiNavigator

/**
 * Opens the detail of a POI row or a map spot from SearchPoiActivity, and the custom place form
 * for a search; the same routes as the map screen's SearchPoiNavigatorImpl, with the destination
 * the activity resolved.
 */
class PoiDetailHandlerImpl(
    private val destination: Destination,
    private val viewModel: SearchPoiViewModel,
    private val navigator: Navigator,
) : SearchPoiNavigator {

    override fun navigateToSearch(tripId: String, query: String) {
        navigator.toAddCustomPoi(tripId = tripId, destination = destination, query = query)
    }

    override fun navigateToSpot(spot: Spot) {
        when {
            spot.customPoiId != null -> navigator.openCustomPoiHotel(destination.regionId, spot.customPoiId!!, viewModel.tripId)
            spot.displayId != null -> {
                val documentType = when (spot.type) {
                    SpotType.RESTAURANT -> DocumentType.RESTAURANT
                    SpotType.HOTEL -> DocumentType.HOTEL
                    else -> DocumentType.ATTRACTION
                }
                navigator.openPoiDetail(documentType, spot.regionId, spot.displayId!!)
            }
            else -> {}
        }
    }

    override fun navigateToPoi(poiModel: ListItem.PoiItem) {
        with(poiModel) {
            if (poiId != null) {
                navigator.openPoiDetail(type = documentType, regionId = regionId, poiId = poiId)
            } else if (placeId != null) {
                navigator.openCustomPoiHotel(regionId = destination.regionId, customPoiId = placeId, tripId = viewModel.tripId)
            }
        }
    }
}
