/*
 * Draws spots on a Google map as numbered markers joined by dashed lines, and moves the camera
 * through an optional MapCamera. showSpots replaces all markers and lines at once, and
 * selectMarker and resetCamera change which marker is styled as focused. The card size chosen by
 * the caller sets the camera padding. Camera calls do nothing until setCameraController supplies a
 * camera.
 */
package app.map

import android.content.Context
import androidx.core.content.ContextCompat
import app.R
import app.config.Destination
import app.extension.dpToPxInt
import app.feature.selection.CardSize
import app.logging.Logger
import app.map.marker.ViewMarkerRenderer
import app.spot.Spot
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.telretec.triple.util.GeoContainment

class SpotMapController(private val context: Context) {

    private val markerFactory = ViewMarkerRenderer(context)

    private var cameraController: MapCamera? = null

    var selectedMarker: Marker? = null
        private set
    private var markers = mutableListOf<Marker>()
    private var polylines = mutableListOf<Polyline>()

    private var bounds: LatLngBounds? = null

    var drawingPlansDay = 0
        private set

    /**
     * Passed as the range for a single-spot camera move. setDestination overwrites it with the
     * destination's default range.
     */
    private var animationDuration: Int = 500

    val markerCount
        get() = markers.size

    /**
     * Padding by card size: LARGE uses 0.2, while OPEN_LARGE and every other size use 0.05.
     */
    private val openLargePadding = 0.05f
    private val largePadding = 0.2f
    private val defaultPadding = 0.05f

    private fun fitCameraToSpots(spots: List<Spot>, padding: Float?) {
        if (spots.isNotEmpty()) {
            // One spot zooms to level 14 at that spot. Two or more are fitted to their bounds. An
            // empty list leaves the camera where it is.
            if (spots.size == 1) {
                val spot = this.spots[0]
                cameraController?.animateTo(spot.latitude, spot.longitude, 14f)
            } else {
                cameraController?.animateToBounds(buildBounds(spots), padding)
            }
        }
    }

    private fun moveCameraToBounds() {
        this.bounds
            ?.let {
                cameraController?.moveToBounds(it)
            }
    }

    /**
     * Restores the normal look of the previous marker if it is tagged with a Spot, then focuses
     * the new one. A null new marker only clears the old focus.
     */
    private fun updateSelectedMarker(pre: Marker?, cur: Marker?, needToMoveCamera: Boolean) {
        if (pre?.tag is Spot) {
            val data = pre.tag as Spot
            markerFactory.setNormal(pre, data)
        }

        cur?.let {
            val data = it.tag as? Spot ?: return@let
            markerFactory.setFocused(it, data)
            if (needToMoveCamera) {
                cameraController?.moveTo(data.latitude, data.longitude, null)
            }
        }
    }

    /**
     * Removes markers and lines from the map as well as from the lists, and drops the selection
     * that pointed at a removed marker.
     */
    private fun clearMarkers() {
        markers
            .forEach { it.remove() }

        markers.clear()
        selectedMarker = null

        polylines.forEach { it.remove() }
        polylines.clear()
    }

    var spots: List<Spot> = listOf()
        private set

    /**
     * Numbers spots from 1 in list order. A spot whose marker creation throws is logged and
     * skipped, so later marker positions can differ from spot positions.
     */
    private fun addMarkers(mapView: GoogleMap, spots: List<Spot>): MutableList<Marker> {
        return spots.foldIndexed(mutableListOf()) { index, acc, spot ->
            val marker = try {
                spot.index = index + 1
                markerFactory.create(mapView, spot)
            } catch (e: Exception) {
                Logger.logException(e)
                null
            }

            marker?.run { acc.add(marker) }

            acc
        }
    }

    private fun addPolylines(mapView: GoogleMap, spots: List<Spot>): MutableList<Polyline> {
        return spots.foldIndexed(mutableListOf()) { index, acc, spot ->
            if (index + 1 <= spots.size - 1) {
                spots[index + 1].let { nextSpot ->
                    acc.add(
                        mapView.addPolyline(
                            PolylineOptions()
                                .color(ContextCompat.getColor(context, R.color.map_polyline))
                                .pattern(listOf(Dash(6.dpToPxInt().toFloat()), Gap(10.dpToPxInt().toFloat())))
                                .startCap(RoundCap())
                                .endCap(RoundCap())
                                .width(3.dpToPxInt().toFloat())
                                .geodesic(false)
                                .add(LatLng(spot.latitude, spot.longitude))
                                .add(LatLng(nextSpot.latitude, nextSpot.longitude))
                        )
                    )
                }
            }
            acc
        }
    }

    /**
     * Spots without a latLng are left out. LatLngBounds.Builder.build throws if no point was
     * included.
     */
    private fun buildBounds(spots: List<Spot>): LatLngBounds {
        val boundsBuilder = LatLngBounds.builder()
        spots.forEach { spot ->
            spot.latLng?.also { latLng ->
                boundsBuilder.include(latLng)
            }
        }
        return boundsBuilder.build()
    }

    private fun paddingFor(mapSize: CardSize): Float {
        return when (mapSize) {
            CardSize.OPEN_LARGE -> openLargePadding
            CardSize.LARGE -> largePadding
            else -> defaultPadding
        }
    }

    /**
     * Moves without animating the zoom. One spot uses moveToRange with animationDuration as its
     * range; more spots use their bounds.
     */
    private fun moveCameraToSpots(spots: List<Spot>, padding: Float) {
        if (spots.size == 1) {
            val spot = this.spots[0]
            cameraController?.moveToRange(spot.latitude, spot.longitude, animationDuration, padding)
        } else {
            cameraController?.moveToBounds(buildBounds(spots), padding)
        }
    }

    fun fitSpots(mapSize: CardSize) {
        fitCameraToSpots(spots, paddingFor(mapSize))
    }

    /**
     * The camera is refit only while markers exist. Sizes other than LARGE and OPEN_LARGE clear
     * the focused style.
     */
    fun onMapSizeChanged(mapSize: CardSize) {
        if (markers.isNotEmpty()) fitCameraToSpots(spots, paddingFor(mapSize))

        when (mapSize) {
            CardSize.LARGE -> {
                // selection is kept
            }

            CardSize.OPEN_LARGE -> {
                // selection is kept
            }

            else -> resetCamera()
        }
    }

    fun scrollMap(map: GoogleMap?, offsetX: Float, offsetY: Float) {
        map?.moveCamera(CameraUpdateFactory.scrollBy(offsetX, offsetY))
    }

    /**
     * Only unfocuses the marker. selectedMarker stays set, and the camera does not move.
     */
    fun resetCamera() {
        updateSelectedMarker(selectedMarker, null,false)
    }

    fun showSpots(
        map: GoogleMap,
        spots: List<Spot>,
        mapSize: CardSize,
        moveCamera: Boolean,
        drawingPlansDay: Int
    ) {
        // The spots are stored first, because the camera helpers read this.spots.
        this.spots = spots
        clearMarkers()
        markers = addMarkers(map, spots)
        polylines = addPolylines(map, spots)
        if (markers.isNotEmpty() && moveCamera) {
            moveCameraToSpots(spots, paddingFor(mapSize))
        }
        this.drawingPlansDay = drawingPlansDay
    }

    /**
     * Returns -1 for a marker that the latest showSpots did not draw.
     */
    fun indexOfMarker(marker: Marker): Int {
        return markers.indexOf(marker)
    }

    fun setDestination(destination: Destination) {
        bounds = GeoContainment.boundsOf(destination.getGeofence())
        animationDuration = destination.getDefaultRange()
        moveCameraToBounds()
    }

    /**
     * Marker 선택 변경
     */
    fun selectMarker(position: Int, needToMoveCamera: Boolean = false) {
        // An out-of-range position throws before any assignment, so the current selection stays
        // unchanged.
        try {
            val pre = selectedMarker
            val cur = markers[position]
            selectedMarker = cur
            updateSelectedMarker(pre, cur, needToMoveCamera)
        } catch (e: IndexOutOfBoundsException) {
            // pass
        }

    }

    fun setCameraController(camera: MapCamera?) {
        this.cameraController = camera
    }
}
