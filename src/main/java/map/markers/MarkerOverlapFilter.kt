package map.markers

import android.graphics.Point
import android.graphics.Rect
import android.util.Size
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import app.map.model.MarkerStyle

/**
 * MarkerOverlapFilter
 *
 * Prevents overlapping markers in a map view.
 * It limits the number of checked markers, prioritizes them by their sort value, and hides markers that overlap.
 */
class MarkerOverlapFilter {

    private var lastCameraPosition: CameraPosition? = null
    private var lastMarkerCount = 0
    private val occupiedRects = mutableListOf<Rect>()

    /**
     * Updates marker visibility in the given map.
     * Prevents overlap and limits visible count.
     */
    fun updateMarkerVisibility(
        map: GoogleMap,
        markers: Collection<Marker>,
        maxVisible: Int
    ) {
        // Returns before saving state, so the next non-empty call is never skipped.
        if (markers.isEmpty()) return

        val cameraPosition = map.cameraPosition
        // Skips work when the camera target, zoom and the marker count all match the last run. A
        // different set of the same size is not re-checked.
        if (isSameState(cameraPosition, markers.size)) return
        // Saved before filtering, so the early returns below still count this state as handled.
        saveState(cameraPosition, markers.size)

        val projection = map.projection
        val bounds = projection.visibleRegion.latLngBounds

        // Only markers inside the visible bounds compete, highest zIndex first. Markers outside this
        // list keep their current visibility.
        val visibleMarkers = markers
            .asSequence()
            .filter { isInBounds(bounds, it) }
            .sortedWith(MarkerPriorityComparator())
            .take(maxVisible)
            .toList()

        if (visibleMarkers.isEmpty()) return

        occupiedRects.clear()
        for (marker in visibleMarkers) {
            // Markers without a MarkerStyle are skipped and reserve no space.
            val markerStyle = marker.tag as? MarkerStyle ?: continue

            val markerPosition = projection.toScreenLocation(marker.position)

            // Centered on the point. For example, a 40x30 size at (100,200) gives
            // (80,185)-(120,215). Odd sizes lose a pixel to integer division.
            val screenRect = markerPosition.toScreenRect(markerStyle.size)
            val isOverlap = occupiedRects.overlapsAny(screenRect)

            // Only touch the marker when its visibility actually changes
            val visible = !isOverlap
            if (marker.isVisible != visible) {
                marker.isVisible = visible
            }
            // Only shown markers reserve space, so a hidden one never blocks later markers.
            if (!isOverlap) {
                occupiedRects.add(screenRect)
            }
        }
    }

    private fun isSameState(camera: CameraPosition, count: Int): Boolean {
        return lastCameraPosition?.let {
            it.target == camera.target && it.zoom == camera.zoom && lastMarkerCount == count
        } ?: false
    }

    private fun saveState(camera: CameraPosition, count: Int) {
        lastCameraPosition = camera
        lastMarkerCount = count
    }

    private fun isInBounds(bounds: LatLngBounds, marker: Marker): Boolean {
        return bounds.contains(marker.position)
    }

    private fun List<Rect>.overlapsAny(newRect: Rect): Boolean {
        return any { existing -> Rect.intersects(newRect, existing) }
    }

    private fun Point.toScreenRect(size: Size): Rect {
        val halfWidth = size.width / 2
        val halfHeight = size.height / 2
        return Rect(
            x - halfWidth,
            y - halfHeight,
            x + halfWidth,
            y + halfHeight
        )
    }

    /**
     * Sorts markers in descending order of their sort value.
     */
    class MarkerPriorityComparator : Comparator<Marker> {
        override fun compare(o1: Marker, o2: Marker): Int {
            // Arguments are swapped to sort in descending order.
            return compareValues(o2.zIndex, o1.zIndex)
        }
    }

    /**
     * Clears the cached state so the next update always recomputes.
     */
    fun reset() {
        occupiedRects.clear()
        lastCameraPosition = null
        lastMarkerCount = 0
    }
}
