/*
 * Draws search results, checked spots and a day plan route on a Google map as markers and dashed
 * polylines, and keeps one selected marker highlighted. setGoogleMap must come first: until then
 * showSpots, updateDayPlan, addCheckedSpot, removeCheckedSpot and refreshTextMarkers return
 * without doing anything, and setCameraController supplies the camera for every move. Icon, text
 * and checked markers are kept in maps keyed by a spot's displayId, and day plan markers and lines
 * are kept in lists. A marker's tag Spot gives back its id, and dispatchMarkerAction uses that id
 * to decide whether highlighting restyles a checked, icon or day plan marker.
 */
package com.telretec.triple.feature.searchpoi.map

import android.content.Context
import map.markers.MarkerOverlapFilter
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.telretec.triple.util.GeoContainment
import app.extension.dpToPxInt
import androidx.core.content.ContextCompat as DrawableUtils
import app.logging.Logger
import app.map.MapCamera
import com.google.android.gms.maps.model.Dash as DashPattern
import com.google.android.gms.maps.model.Gap as GapPattern
import com.google.android.gms.maps.model.Marker as MapMarker
import com.google.android.gms.maps.model.Polyline as MapPolyline
import com.google.android.gms.maps.model.PolylineOptions as PolylineOptionsBuilder
import com.google.android.gms.maps.model.RoundCap as RoundCapStyle
import com.google.android.gms.maps.GoogleMap as GoogleMapWrapper
import app.map.marker.IconMarkerRenderer
import app.map.marker.SpotIconMarkerRenderer
import app.map.marker.TextMarkerFactory
import app.map.marker.ViewMarkerRenderer
import app.spot.Spot
import app.di2.ColorResources
import app.config.Destination

/**
 * The context builds text and day plan marker views and resolves the route line colour.
 */
class SearchPoiMapController(private val context: Context) {

    companion object

    @set:JvmName("assignGoogleMap")
    private var googleMap: GoogleMapWrapper? = null

    private var camera: MapCamera? = null

    /**
     * The one highlighted marker. It may be a checked, icon or day plan marker, and its tag Spot
     * supplies the id for the lookup in dispatchMarkerAction.
     */
    private var selectedMarker: MapMarker? = null

    private var destinationBounds: LatLngBounds? = null

    private val iconMarkerFactory = IconMarkerRenderer()

    private val textMarkerFactory = TextMarkerFactory(context)

    private val checkedMarkerFactory = SpotIconMarkerRenderer()

    private val dayPlanMarkerFactory = ViewMarkerRenderer(context)

    /**
     * Controls text marker visibility through refreshTextMarkers, and resetAll clears its state.
     */
    private val markerClusterer = MarkerOverlapFilter()

    /**
     * Spots without a displayId get no entry here or in textMarkers.
     */
    private var iconMarkers: MutableMap<String, MapMarker> = mutableMapOf()

    private var textMarkers: MutableMap<String, MapMarker> = mutableMapOf()

    /**
     * A spot can have a checked marker and an icon marker under the same id, and the highlight
     * branches restyle both.
     */
    private var checkedMarkers: MutableMap<String, MapMarker> = mutableMapOf()

    /**
     * Day plan markers have no id map, so lookups scan their tags.
     */
    private var dayPlanMarkers: MutableList<MapMarker> = mutableListOf()

    private var dayPlanPolylines: MutableList<MapPolyline> = mutableListOf()

    /**
     * Zoom range for single-spot camera moves. It stays 500 until moveToDestination replaces it
     * with the destination's default range.
     */
    private var cameraDistance: Int = 500

    /**********************************************************************************************
     * Public Functions
     **********************************************************************************************/

    fun setCameraController(camera: MapCamera?) {
        this.camera = camera
    }

    fun setGoogleMap(map: GoogleMapWrapper) {
        this.googleMap = map
    }

    fun showSpots(
        dayPlanSpots: List<Spot>,
        spots: List<Spot>,
        moveCamera: Boolean
    ) {
        val map = googleMap ?: return

        // Icon, text and day plan markers, the selection and the filter state are cleared, but
        // checked markers stay.
        resetAll()

        dayPlanMarkers = createDayPlanMarkers(map, dayPlanSpots)
        dayPlanPolylines = createDayPlanPolylines(map, dayPlanSpots)

        // Building the icon markers also rebuilds textMarkers.
        iconMarkers = createIconMarkers(map, spots)
        // The overlap filter runs after the new text markers exist so their visibility reflects
        // the fresh set.
        refreshTextMarkers()

        // The camera fits only the result spots, not the day plan.
        if (spots.isNotEmpty() && moveCamera) {
            moveCameraToSpots(spots)
        }
    }

    fun updateDayPlan(dayPlanSpots: List<Spot>, moveCamera: Boolean) {
        // Icon, text and checked markers are left as they are.
        val map = googleMap ?: return

        dayPlanMarkers = createDayPlanMarkers(map, dayPlanSpots)
        dayPlanPolylines = createDayPlanPolylines(map, dayPlanSpots)

        if (dayPlanSpots.isNotEmpty() && moveCamera) {
            moveCameraToSpots(dayPlanSpots)
        }
    }

    fun fitCameraToMarkers() {
        // Spots come back from the icon marker tags. One spot moves the camera by range, and none
        // leaves it still.
        val spots = iconMarkers.values
            .mapNotNull { it.tag as? Spot }

        moveCameraToSpots(spots)
    }

    fun addCheckedSpot(spot: Spot) {
        val map = googleMap ?: return
        val poiId = spot.displayId ?: return

        // At z-index 5000 a checked marker draws above the icon markers and below day plan markers
        // at 10000.
        checkedMarkerFactory.create(map, spot, 5000f)?.let {
            checkedMarkers[poiId] = it
        }

        // Checked markers are looked up first, so the new one becomes the selection. If create
        // returned null, selection falls back to the icon or day plan marker with that id.
        selectPoi(poiId, true)
    }

    fun selectPoi(poiId: String?, needToMoveCamera: Boolean) {
        if (poiId == null) return

        // Kept so the old marker can be restored to normal. If it is the same marker as the new
        // one, unhighlighting and then highlighting leaves it focused.
        val prevMarker = selectedMarker

        // This lookup order, checked then icon then day plan, matches the branch order in
        // dispatchMarkerAction.
        selectedMarker = checkedMarkers[poiId] ?: iconMarkers[poiId] ?: dayPlanMarkers.firstOrNull { spot ->
            (spot.tag as? Spot)?.displayId == poiId
        }

        // Runs only when some collection holds the id.
        selectedMarker?.let { marker ->
            switchHighlightedMarker(prevMarker, marker, needToMoveCamera)
        }
    }

    // SHARED (feature/searchpoi/presenter/SearchPoiActivity): selects like selectPoi and tells
    // whether a marker of that id was found.
    fun selectMarker(poiId: String?, needToMoveCamera: Boolean): Boolean {
        if (poiId == null) return false
        selectPoi(poiId, needToMoveCamera)
        // Repeats the lookup in selectPoi, so true means selectedMarker now belongs to that id.
        return checkedMarkers[poiId] != null || iconMarkers[poiId] != null ||
            dayPlanMarkers.any { (it.tag as? Spot)?.displayId == poiId }
    }

    fun removeCheckedSpot(spot: Spot) {
        googleMap ?: return
        val poiId = spot.displayId ?: return

        // Selection is cleared while the checked marker is still in checkedMarkers, so the
        // unhighlight step still takes the checked branch and restores the matching icon marker.
        val selected = (selectedMarker?.tag as? Spot)?.displayId == poiId
        if (selected) {
            clearSelection()
        }

        // The marker is taken off the map before its entry is dropped.
        checkedMarkers[poiId]?.remove()
        checkedMarkers.remove(poiId)
    }

    fun moveToDestination(destination: Destination) {
        // cameraDistance below is updated even when no bounds result, and then the camera does not
        // move.
        destinationBounds = GeoContainment.boundsOf(destination.getGeofence())

        cameraDistance = destination.getDefaultRange()

        destinationBounds?.let { bounds ->
            camera?.moveToBounds(bounds)
        }
    }

    fun clearSelection() {
        // Restores the normal style, shows the text label again and hides the info window.
        unhighlightMarker(selectedMarker)

        selectedMarker = null
    }

    fun refreshTextMarkers() {
        val map = googleMap ?: return
        val selectedPoiId = (selectedMarker?.tag as? Spot)?.displayId

        val targetMarkers = if (selectedPoiId != null) {
            // The selected POI is left out so the overlap filter does not change the visibility of
            // its text marker, which highlighting hides.
            textMarkers.filterKeys { it != selectedPoiId }
        } else {
            textMarkers
        }

        // At most 50 of the given text markers are left visible.
        markerClusterer.updateMarkerVisibility(
            map = map,
            markers = targetMarkers.values,
            maxVisible = 50
        )
    }

    /**********************************************************************************************
     * Private Functions
     **********************************************************************************************/

    private fun resetAll() {
        // The filter is reset before the markers it tracked are removed.
        markerClusterer.reset()
        clearMarkers()
        clearDayPlanMarkers()
    }

    private fun clearMarkers() {
        iconMarkers.forEach { (_, marker) -> marker.remove() }
        iconMarkers.clear()

        textMarkers.forEach { (_, marker) -> marker.remove() }
        textMarkers.clear()

        clearSelection()
    }

    fun clearDayPlanMarkers() {
        dayPlanMarkers.forEach { marker -> marker.remove() }
        dayPlanMarkers.clear()

        dayPlanPolylines.forEach { marker -> marker.remove() }
        dayPlanPolylines.clear()
    }

    private fun createIconMarkers(map: GoogleMapWrapper, spots: List<Spot>): MutableMap<String, MapMarker> {
        // Text markers are created as a side effect of building icon markers, so the old ones are
        // removed here first to keep the two maps keyed by the same spots.
        textMarkers.forEach { (_, marker) -> marker.remove() }
        textMarkers.clear()

        val markers = mutableMapOf<String, MapMarker>()

        spots.forEachIndexed { index, spot ->
            try {
                // A skipped spot still uses up its index, so z-indices follow list position and
                // not the count of markers made.
                val poiId = spot.displayId ?: return@forEachIndexed
                // Earlier spots get higher z-indices so they draw on top. With 3 spots the icon
                // markers get 2, 1 and 0, and each text marker sits one below its own icon marker
                // at 1, 0 and -1.
                val zIndex = (spots.size - (index + 1) + 0f)

                // This is a 1-based position, set on the shared Spot before the factories receive
                // it.
                spot.index = (index + 1)

                createTextMarker(map, spot, zIndex - 1f)
                iconMarkerFactory.create(map, spot, zIndex)?.let {
                    markers[poiId] = it
                }
            } catch (e: Exception) {
                // If the icon factory throws, the text marker already added for that spot stays
                // without an icon.
                Logger.error(e, "Failed to create poi with text marker for spot at index $index")
            }
        }

        return markers
    }

    private fun createTextMarker(map: GoogleMapWrapper, spot: Spot, zIndex: Float) {
        val poiId = spot.displayId ?: return
        textMarkerFactory.addMarker(map, spot, zIndex)?.let {
            textMarkers[poiId] = it
        }
    }

    private fun createDayPlanMarkers(map: GoogleMapWrapper, spots: List<Spot>): MutableList<MapMarker> {
        // Entries can be null, and these are dropped on return.
        val markers = mutableListOf<MapMarker?>()

        spots.forEachIndexed { index, spot ->
            try {
                // This overwrites any index that createIconMarkers set on the same Spot object.
                spot.index = index + 1
                markers.add(dayPlanMarkerFactory.create(map, spot, 10000f))
            } catch (e: Exception) {
                Logger.error(e, "Failed to create day plan marker for spot at index $index")
            }
        }

        return markers.filterNotNull().toMutableList()
    }

    private fun createDayPlanPolylines(map: GoogleMapWrapper, spots: List<Spot>): MutableList<MapPolyline> {
        val polylines = mutableListOf<MapPolyline>()

        // Lengths are in dp converted to pixels: 3dp wide, with 6dp dashes and 10dp gaps.
        val polylineWidth = 3.dpToPxInt()
        val dashLength = 6.dpToPxInt()
        val dashGap = 10.dpToPxInt()

        val lastIndex = spots.size - 1

        // Draws one segment per pair of neighbouring spots. Four spots give lastIndex 3 and
        // segments 0–1, 1–2 and 2–3. With one spot or none the range is empty and no lines are
        // drawn.
        for (index in 0 until lastIndex) {
            val startSpot = spots[index]
            val endSpot = spots[index + 1]

            polylines.add(
                map.addPolyline(
                    PolylineOptionsBuilder()
                        .color(DrawableUtils.getColor(context, ColorResources.routeLine))
                        .pattern(
                            listOf(
                                DashPattern(dashLength.toFloat()),
                                GapPattern(dashGap.toFloat())
                            )
                        )
                        .startCap(RoundCapStyle())
                        .endCap(RoundCapStyle())
                        .width(polylineWidth.toFloat())
                        .geodesic(false)
                        .add(LatLng(startSpot.latitude, startSpot.longitude))
                        .add(LatLng(endSpot.latitude, endSpot.longitude))
                )
            )
        }

        return polylines
    }

    /**
     * Moves camera so that the marker appears slightly below the center of the map
     */
    private fun moveCameraWithOffset(lat: Double, lng: Double) {
        val map = googleMap
        if (map == null) {
            camera?.moveTo(lat, lng, null)
        } else {
            val latLngBounds = map.projection.visibleRegion.latLngBounds
            // Adds 10% of the visible latitude span. With a 0.02° span the target moves 0.002°
            // north, so the marker shows below the centre.
            val offsetLat = (latLngBounds.northeast.latitude - latLngBounds.southwest.latitude) * 0.1f
            camera?.moveTo(lat + offsetLat, lng, null)
        }
    }

    private fun switchHighlightedMarker(
        prevMarker: MapMarker?,
        nextMarker: MapMarker?,
        needToMoveCamera: Boolean
    ) {
        // Unhighlighting runs first, so reselecting the same marker ends with it focused.
        unhighlightMarker(prevMarker)
        highlightMarker(nextMarker, needToMoveCamera)
    }

    private fun unhighlightMarker(prevMarker: MapMarker?) {
        val marker = prevMarker ?: return
        val spot = marker.tag as? Spot ?: return
        val poiId = spot.displayId ?: return

        dispatchMarkerAction(
            poiId = poiId,
            isCheckedMarker = {
                checkedMarkerFactory.setNormal(marker, spot, 5000f)
                iconMarkers[poiId]?.let {
                    // The restored icon gets z-index 0, not the position-based value from
                    // createIconMarkers.
                    iconMarkerFactory.setNormal(it, spot, 0f)
                    showTextMarker(spot)
                }
            },
            isPoiMarker = {
                iconMarkerFactory.setNormal(marker, spot, 0f)
                showTextMarker(spot)
            },
            isDayPlanMarker = {
                dayPlanMarkerFactory.setNormal(marker, spot, 10000f)
            }
        )

        // Hidden for all three kinds, even when no branch ran.
        marker.hideInfoWindow()
    }

    private fun highlightMarker(nextMarker: MapMarker?, needToMoveCamera: Boolean) {
        val marker = nextMarker ?: return
        val spot = marker.tag as? Spot ?: return
        val poiId = spot.displayId ?: return

        dispatchMarkerAction(
            poiId = poiId,
            isCheckedMarker = {
                checkedMarkerFactory.setFocused(marker, spot)
                iconMarkers[poiId]?.let { iconMarker ->
                    iconMarkerFactory.setFocused(iconMarker, spot)
                    // A checked spot that is also in the result list has its icon marker focused
                    // and its text marker hidden, just as a plain POI is.
                    hideTextMarker(spot)
                    // Google Maps shows one info window at a time, so the call at the end for the
                    // checked marker replaces this one.
                    iconMarker.showInfoWindow()
                }
            },
            isPoiMarker = {
                iconMarkerFactory.setFocused(marker, spot)
                hideTextMarker(spot)
            },
            isDayPlanMarker = {
                dayPlanMarkerFactory.setFocused(marker, spot)
            }
        )

        if (needToMoveCamera) {
            // The info window is shown after the move starts, whether or not the camera moves.
            moveCameraWithOffset(spot.latitude, spot.longitude)
        }
        marker.showInfoWindow()
    }

    private fun dispatchMarkerAction(
        poiId: String,
        isCheckedMarker: () -> Unit,
        isPoiMarker: () -> Unit,
        isDayPlanMarker: () -> Unit
    ) {
        // Only the first matching branch runs. A checked id never reaches the icon branch, and an
        // id found nowhere runs no branch.
        when {
            checkedMarkers.containsKey(poiId) -> isCheckedMarker.invoke()
            iconMarkers.containsKey(poiId) -> isPoiMarker.invoke()
            else -> {
                dayPlanMarkers
                    .takeIf { it.isNotEmpty() }
                    ?.find {
                        val spot = it.tag as? Spot
                        spot?.displayId == poiId
                    }
                    ?.let { isDayPlanMarker.invoke() }
            }
        }
    }

    private fun showTextMarker(spot: Spot) {
        spot.displayId?.let {
            // The overlap filter may change this visibility again on the next refreshTextMarkers,
            // except for the selected POI, which that method leaves out.
            textMarkers[it]?.isVisible = true
        }
    }

    private fun hideTextMarker(spot: Spot) {
        spot.displayId?.let {
            textMarkers[it]?.isVisible = false
        }
    }

    private fun moveCameraToSpots(spots: List<Spot>) {
        if (spots.isNotEmpty()) {
            // One spot zooms to cameraDistance around it. Several spots fit their bounds with 0.1f
            // padding.
            if (spots.size == 1) {
                moveCameraTo(spots[0].latitude, spots[0].longitude)
            } else {
                calculateBounds(spots)?.let { bounds ->
                    moveCameraToBounds(bounds)
                }
            }
        }
    }

    private fun moveCameraTo(lat: Double, lng: Double) {
        camera?.moveToRange(lat, lng, cameraDistance, 0.1f)
    }

    private fun moveCameraToBounds(bounds: LatLngBounds) {
        camera?.moveToBounds(bounds, 0.1f)
    }

    private fun calculateBounds(spotList: List<Spot>): LatLngBounds? {
        val coordinates = spotList
            .mapNotNull { it.latLng }

        if (coordinates.isEmpty()) {
            // LatLngBounds.Builder.build throws with no points, so an empty set returns null and
            // the camera stays still.
            return null
        }

        val boundsBuilder = LatLngBounds.builder()
        coordinates.forEach { boundsBuilder.include(it) }
        return boundsBuilder.build()
    }
}
