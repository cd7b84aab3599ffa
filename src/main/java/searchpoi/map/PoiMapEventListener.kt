package searchpoi.map

import app.spot.Spot
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.LatLng
import com.telretec.triple.feature.searchpoi.map.SearchPoiMapController

class PoiMapEventListener(
    private val mapController: SearchPoiMapController,
    private val onPoiMarkerClick: (Spot) -> Unit,
    private val onPlanMarkerClick: (Spot) -> Unit,
    private val onInfoWindowClick: (Spot) -> Unit,
    private val onCameraMoveStarted: () -> Unit,
    private val onMapClick: () -> Unit
) : MapEventListenerBase() {

    /**
     * Markers whose tag is not a Spot are ignored, and plan spots never reach onInfoWindowClick.
     */
    override fun onInfoWindowClick(marker: Marker) {
        (marker.tag as? Spot)?.let { spot ->
            if (!spot.isPlanSpot) onInfoWindowClick(spot)
        }
    }

    /**
     * The selection is cleared before onMapClick runs, so the callback already sees no selection.
     */
    override fun onMapClick(latLng: LatLng) {
        mapController.clearSelection()
        onMapClick()
    }

    /**
     * Returns true on every call, even when the tag is not a Spot and no callback fires.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        (marker.tag as? Spot)?.run {
            if (!isPlanSpot) onPoiMarkerClick(this) else onPlanMarkerClick(this)
        }
        return true
    }

    /**
     * Only reason 1 (REASON_GESTURE) triggers onCameraMoveStarted; every other reason is ignored.
     */
    override fun onCameraMoveStarted(reason: Int) {
        if (reason == REASON_GESTURE) onCameraMoveStarted()
    }

    private companion object {
        const val REASON_GESTURE = 1
    }
}
