package handler

import android.view.View
import app.poi.ui.PoiListener
import app.spot.ListItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telretec.triple.feature.searchpoi.map.SearchPoiMapController
import com.telretec.triple.feature.searchpoi.presenter.SearchPoiViewModel
import app.config.Destination
import tracker.SearchPoiTracker

/**
 * Row callbacks of SearchPoiActivity's lists: a tap picks the POI, the info button opens it while
 * the sheet covers the map and otherwise shows it on the map, and the empty row's action opens
 * the custom place picker.
 */
class SearchItemHandlerImpl(
    private val viewModel: SearchPoiViewModel,
    private val destination: Destination,
    private val highlightItem: (String, () -> Unit) -> Unit,
    private val bottomSheetBehavior: BottomSheetBehavior<*>,
    private val tracker: SearchPoiTracker,
    private val openPoi: (ListItem.PoiItem) -> Unit,
    private val markerController: SearchPoiMapController,
    private val openCustomPoiPicker: () -> Unit,
    private val openTripDay: () -> Unit,
) : PoiListener {

    override fun onPoiSelected(poiModel: ListItem.PoiItem) {
        viewModel.selectItem(poiModel)
    }

    override fun onPoiInfoClicked(view: View, poiModel: ListItem.PoiItem) {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            openPoi(poiModel)
            return
        }
        markerController.selectPoi(poiModel.resolveId() ?: poiModel.id, true)
        highlightItem(poiModel.id) {}
        tracker.trackMapItemSelect()
    }

    override fun onDismiss() {
        openCustomPoiPicker()
    }
}
