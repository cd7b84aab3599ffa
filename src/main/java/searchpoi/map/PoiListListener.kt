/*
 * Turns POI list events into view-model updates, navigation callbacks and analytics calls. Each
 * handler reads the query lambda and the StateFlow's current value at call time, so the logged
 * data reflects the moment of the tap.
 */
package searchpoi.map

import android.view.View
import app.poi.ui.PoiListener
import app.search4.SearchState
import app.spot.ListItem
import app.spot.SpotFactory
import com.telretec.triple.feature.searchpoi.map.SearchPoiMapViewModel
import kotlinx.coroutines.flow.StateFlow
import trip.poi.events.PoiSearchTracker

class PoiListListener(
    private val viewModel: SearchPoiMapViewModel,
    private val eventLogger: PoiSearchTracker,
    private val searchPoiMapUiState: StateFlow<SearchState>,
    private val query: () -> String,
    private val onFocusMarker: (ListItem.PoiItem) -> Unit,
    private val navigateToPoiDetail: (ListItem.PoiItem) -> Unit,
    private val navigateToAddCustomPoi: () -> Unit,
    private val navigateToTripPlansRecommendation: () -> Unit
) : PoiListener {

    override fun onPoiSelected(poiModel: ListItem.PoiItem) {
        // The item is added to the view model's selection before the tracking call runs.
        viewModel.addSelectedItem(poiModel)
        eventLogger.trackPoiDetailClicked(
            quickSearchModel = viewModel.getQuickSearchModel(),
            query = query(),
            poiModel = poiModel,
            searchPoiMapUiState = searchPoiMapUiState.value
        )
    }

    override fun onPoiInfoClicked(view: View, poiModel: ListItem.PoiItem) {
        // Only while searching does an info tap load the spot's detail and open the detail page;
        // in any other state it only focuses the marker.
        if (searchPoiMapUiState.value is SearchState.Searching) {
            viewModel.loadSpotDetailIfNeeded(SpotFactory.fromPoiItem(poiModel))
            navigateToPoiDetail(poiModel)
        } else {
            onFocusMarker(poiModel)
        }

        // Logged after the branch in both cases, with the state read again at this point.
        eventLogger.trackPoiDetailOpened(
            quickSearchModel = viewModel.getQuickSearchModel(),
            query = query(),
            poiModel = poiModel,
            searchPoiMapUiState = searchPoiMapUiState.value
        )
    }

    /**
     * Dismissing opens the add-custom-POI flow and then records that the search was cleared.
     */
    override fun onDismiss() {
        navigateToAddCustomPoi()
        eventLogger.trackSearchCleared()
    }
}
