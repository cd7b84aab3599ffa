/*
 * Maps each spot type to a drawable resource for the normal, focused and highlighted states, and
 * turns that resource into a marker icon that is reused from an LRU cache. Emphatic spots take the
 * highlighted resource in both states. A resource id of 0 means the spot gets no icon. setFocused
 * and setNormal apply the icon together with a z-index and an anchor. The base class's create()
 * calls normalIcon first and adds no marker when it returns null.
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
 * Icon marker renderer.
 *
 * Loads a pre-rendered icon resource per spot type and selection state;
 * emphatic spots use the highlighted icon in both states. Icons are cached
 * by state, emphasis, spot type and index.
 */
class IconMarkerRenderer : SpotMarkerRenderer() {

    /**
     * Holds at most 50 icons, because LruCache counts each entry as one; the least recently used
     * entry is dropped first.
     */
    private val iconCache = LruCache<String, BitmapDescriptor>(50)

    private fun highlightedIconRes(spotType: SpotType): Int {
        return when (spotType) {
            SpotType.ATTRACTION -> DrawableResources.highlightedAttractionIcon
            SpotType.RESTAURANT -> DrawableResources.highlightedRestaurantIcon
            SpotType.HOTEL -> DrawableResources.highlightedHotelIcon
            // TNA spots share the attraction highlight image, but have their own focused and
            // normal images.
            SpotType.TNA -> DrawableResources.highlightedAttractionIcon
            // Returning 0 makes both icon methods return null, so create() adds no marker for a
            // LODGING spot.
            SpotType.LODGING -> 0 // no icon
        }
    }

    private fun focusedIconRes(spotType: SpotType): Int {
        return when (spotType) {
            SpotType.ATTRACTION -> DrawableResources.focusedAttractionIcon
            SpotType.RESTAURANT -> DrawableResources.focusedRestaurantIcon
            SpotType.HOTEL -> DrawableResources.focusedHotelIcon
            SpotType.TNA -> DrawableResources.focusedTnaIcon
            SpotType.LODGING -> 0 // no icon
        }
    }

    private fun normalIconRes(spotType: SpotType): Int {
        return when (spotType) {
            SpotType.ATTRACTION -> DrawableResources.normalAttractionIcon
            SpotType.RESTAURANT -> DrawableResources.normalRestaurantIcon
            SpotType.HOTEL -> DrawableResources.normalHotelIcon
            SpotType.TNA -> DrawableResources.normalTnaIcon
            SpotType.LODGING -> 0 // no icon
        }
    }

    // -- State transitions ------------------------------------------------

    override fun focusedIcon(spot: Spot, index: Int): BitmapDescriptor? {
        val resId = if (spot.isEmphatic) highlightedIconRes(spot.type) else focusedIconRes(spot.type)
        if (resId == 0) return null
        // Example: a non-emphatic HOTEL spot at index 2 gives "icon_focused_HOTEL_false_2".
        // isEmphatic is part of the key.
        val key = "icon_focused_${spot.type}_${spot.isEmphatic}_$index"
        // A cache miss decodes the resource. On failure nothing is cached, so the next call tries
        // again.
        return iconCache.get(key) ?: try {
            BitmapDescriptorFactory.fromResource(resId).also { iconCache.put(key, it) }
        } catch (e: OutOfMemoryError) {
            timber.log.Timber.e(e, "OOM while creating marker icon for $key")
            null
        } catch (e: Exception) {
            timber.log.Timber.e(e, "Failed to create marker icon for $key")
            null
        }
    }

    override fun normalIcon(spot: Spot, index: Int): BitmapDescriptor? {
        val resId = if (spot.isEmphatic) highlightedIconRes(spot.type) else normalIconRes(spot.type)
        if (resId == 0) return null
        // Example: an emphatic ATTRACTION spot at index 5 gives "icon_ATTRACTION_true_5"; the
        // missing "focused_" part keeps these keys apart from the focused ones.
        val key = "icon_${spot.type}_${spot.isEmphatic}_$index"
        return iconCache.get(key) ?: try {
            BitmapDescriptorFactory.fromResource(resId).also { iconCache.put(key, it) }
        } catch (e: OutOfMemoryError) {
            timber.log.Timber.e(e, "OOM while creating marker icon for $key")
            null
        } catch (e: Exception) {
            timber.log.Timber.e(e, "Failed to create marker icon for $key")
            null
        }
    }

    override fun setFocused(marker: Marker, spot: Spot) {
        marker.setIcon(focusedIcon(spot, spot.index))
        // 20000 lifts the focused marker above normal markers, whose z-index stays lower.
        marker.setZIndex(20000f)
        // Centres the icon horizontally and puts its bottom edge near the spot position.
        marker.setAnchor(0.5f, 0.95f)
    }

    override fun setNormal(marker: Marker, spot: Spot, zIndex: Float) {
        marker.setIcon(normalIcon(spot, spot.index))
        if (spot.isEmphatic) {
            // Emphatic spots get a fixed z-index of 1 and the bottom anchor, whatever zIndex was
            // passed in.
            marker.setZIndex(1.0f)
            marker.setAnchor(0.5f, 0.95f)
        } else {
            marker.setZIndex(zIndex)
            marker.setAnchor(0.5f, 0.5f)
        }
    }
}
