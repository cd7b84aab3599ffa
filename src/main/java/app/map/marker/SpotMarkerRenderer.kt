package app.map.marker

import app.spot.Spot
import bg.b_2
import bg.m_2
import bg.n_2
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
    fun create(map: zf.c_2, spot: Spot, zIndex: Float = 0f): m_2? {
        // No normal icon means no marker is added at all. Subclasses return null for spot types
        // they cannot draw.
        val icon = normalIcon(spot, spot.index) ?: return null
        val options = n_2()
            .V1(LatLng(spot.latitude, spot.longitude))
            .R1(icon)
        val marker = map.b(options) ?: return null
        marker.k(spot)
        // This runs the normal icon lookup a second time. Caching subclasses serve it from their
        // cache. zIndex is passed through, and each subclass decides whether to use it.
        setNormal(marker, spot, zIndex)
        return marker
    }

    /** Updates [marker]'s appearance to the focused (selected) state. */
    abstract fun setFocused(marker: m_2, spot: Spot)

    /** Updates [marker]'s appearance to the normal (unselected) state. */
    abstract fun setNormal(marker: m_2, spot: Spot, zIndex: Float = 0f)

    // -- Internal helpers available to subclasses ---------------------------

    protected fun resolveFocusedIcon(spot: Spot, index: Int): b_2? {
        return focusedIcon(spot, index)
    }

    protected fun resolveNormalIcon(spot: Spot, index: Int): b_2? {
        return normalIcon(spot, index)
    }

    // -- Abstract icon factories -------------------------------------------

    /** Returns the icon for the focused (selected) state, or `null` if there is none. */
    protected abstract fun focusedIcon(spot: Spot, index: Int): b_2?

    /** Returns the icon for the normal (unselected) state, or `null` if there is none. */
    protected abstract fun normalIcon(spot: Spot, index: Int): b_2?
}
