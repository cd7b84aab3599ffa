/*
 * Picks a drawable resource by spot type and state, decodes it into a marker icon, and caches the
 * icon by resource id, so every spot sharing a resource reuses one descriptor. Emphatic spots use
 * the highlighted resource in both states, and a resource id of 0 yields a null icon. The index
 * argument plays no part in choosing the icon. setFocused and setNormal fetch the icon through the
 * base class's resolve helpers, then set the z-index and anchor.
 */
package app.map.marker

import android.util.LruCache
import app.di2.DrawableResources
import app.spot.Spot
import app.spot.SpotType
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

/**
 * Marker renderer that uses a per-type icon resource for each state:
 *  - Normal: type-specific icon
 *  - Focused: type-specific focused icon
 *  - Emphatic: highlighted icon in both states
 */
class SpotIconMarkerRenderer : SpotMarkerRenderer() {

    /**
     * Keyed by resource id rather than by spot or index; holds at most 50 entries.
     */
    private val iconCache = LruCache<Int, BitmapDescriptor>(50)

    private fun loadIcon(iconRes: Int): BitmapDescriptor? {
        return iconCache.get(iconRes) ?: try {
            BitmapDescriptorFactory.fromResource(iconRes).also { iconCache.put(iconRes, it) }
        } catch (e: Exception) {
            timber.log.Timber.e(e, "Failed to load icon resource $iconRes")
            null
        }
    }

    // -- Icon resolution (cached) ------------------------------------------

    private fun highlightedIcon(spot: Spot): BitmapDescriptor? {
        val iconRes = highlightedIconRes(spot.type)
        if (iconRes == 0) return null
        return loadIcon(iconRes)
    }

    private fun focusedTypeIcon(spot: Spot): BitmapDescriptor? {
        val iconRes = focusedIconRes(spot.type)
        if (iconRes == 0) return null
        return loadIcon(iconRes)
    }

    private fun normalTypeIcon(spot: Spot): BitmapDescriptor? {
        val iconRes = normalIconRes(spot.type)
        if (iconRes == 0) return null
        return loadIcon(iconRes)
    }

    private fun highlightedIconRes(spotType: SpotType): Int {
        return when (spotType) {
            SpotType.ATTRACTION -> DrawableResources.highlightedAttractionIcon
            SpotType.RESTAURANT -> DrawableResources.highlightedRestaurantIcon
            SpotType.HOTEL -> DrawableResources.highlightedHotelIcon
            // TNA shares the attraction highlight, and LODGING has none, so an emphatic LODGING
            // spot gets no icon in either state.
            SpotType.TNA -> DrawableResources.highlightedAttractionIcon
            SpotType.LODGING -> 0
        }
    }

    private fun focusedIconRes(spotType: SpotType): Int {
        return when (spotType) {
            SpotType.ATTRACTION -> DrawableResources.focusedAttractionIcon
            SpotType.RESTAURANT -> DrawableResources.focusedRestaurantIcon
            SpotType.HOTEL -> DrawableResources.focusedHotelIcon
            // Because of this 0 and the else branch below, a non-emphatic TNA spot has no icon,
            // and create() then adds no marker for it.
            SpotType.TNA -> 0
            SpotType.LODGING -> DrawableResources.focusedLodgingIcon
        }
    }

    private fun normalIconRes(spotType: SpotType): Int {
        return when (spotType) {
            SpotType.ATTRACTION -> DrawableResources.attractionIcon
            SpotType.RESTAURANT -> DrawableResources.restaurantIcon
            SpotType.HOTEL -> DrawableResources.hotelIcon
            SpotType.LODGING -> DrawableResources.lodgingIcon
            else -> 0
        }
    }

    // -- State transitions ------------------------------------------------

    override fun focusedIcon(spot: Spot, index: Int): BitmapDescriptor? {
        return if (spot.isEmphatic) highlightedIcon(spot) else focusedTypeIcon(spot)
    }

    override fun normalIcon(spot: Spot, index: Int): BitmapDescriptor? {
        return if (spot.isEmphatic) highlightedIcon(spot) else normalTypeIcon(spot)
    }

    override fun setFocused(marker: Marker, spot: Spot) {
        marker.setIcon(resolveFocusedIcon(spot, spot.index))
        marker.setZIndex(20000f)
        marker.setAnchor(0.5f, 0.95f)
    }

    override fun setNormal(marker: Marker, spot: Spot, zIndex: Float) {
        marker.setIcon(resolveNormalIcon(spot, spot.index))
        if (spot.isEmphatic) {
            // Emphatic spots sit at a fixed z-index of 2 with a bottom anchor, regardless of the
            // zIndex argument.
            marker.setZIndex(2.0f)
            marker.setAnchor(0.5f, 0.95f)
        } else {
            marker.setZIndex(zIndex)
            marker.setAnchor(0.5f, 0.5f)
        }
    }
}
