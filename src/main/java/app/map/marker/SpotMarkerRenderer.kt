package app.map.marker

import app.spot.Spot
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.LatLng

/**
 * Abstract base class that handles the shared marker lifecycle:
 * creation on the map and switching between the normal and focused state.
 *
 * Subclasses only need to define how spot icons are built.
 */
abstract class SpotMarkerRenderer {

    companion object

    // -- Public API -------------------------------------------------------

    /**
     * Creates a map marker for the given [spot] and adds it to [map].
     *
     * @return the created marker, or `null` if [SpotMarkerRenderer.normalIcon] returns null
     * or the map adds no marker.
     */
    fun create(map: com.google.android.gms.maps.GoogleMap, spot: Spot, zIndex: Float = 0f): Marker? {
        // No normal icon means no marker is added at all. Subclasses return null for spot types
        // they cannot draw.
        val icon = normalIcon(spot, spot.index) ?: return null
        val options = MarkerOptions()
            .position(LatLng(spot.latitude, spot.longitude))
            .icon(icon)
        val marker = map.addMarker(options) ?: return null
        marker.setTag(spot)
        // This runs the normal icon lookup a second time. Caching subclasses serve it from their
        // cache. zIndex is passed through, and each subclass decides whether to use it.
        setNormal(marker, spot, zIndex)
        return marker
    }

    /** Updates [marker]'s appearance to the focused (selected) state. */
    abstract fun setFocused(marker: Marker, spot: Spot)

    /** Updates [marker]'s appearance to the normal (unselected) state. */
    abstract fun setNormal(marker: Marker, spot: Spot, zIndex: Float = 0f)

    // -- Internal helpers available to subclasses ---------------------------

    protected fun resolveFocusedIcon(spot: Spot, index: Int): BitmapDescriptor? {
        return focusedIcon(spot, index)
    }

    protected fun resolveNormalIcon(spot: Spot, index: Int): BitmapDescriptor? {
        return normalIcon(spot, index)
    }

    // -- Abstract icon factories -------------------------------------------

    /** Returns the icon for the focused (selected) state, or `null` if there is none. */
    protected abstract fun focusedIcon(spot: Spot, index: Int): BitmapDescriptor?

    /** Returns the icon for the normal (unselected) state, or `null` if there is none. */
    protected abstract fun normalIcon(spot: Spot, index: Int): BitmapDescriptor?
}
