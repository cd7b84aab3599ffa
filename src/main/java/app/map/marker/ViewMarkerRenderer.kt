/*
 * Builds numbered marker icons by inflating a layout, setting a per-type background drawable and
 * the spot index as text, and rendering the view to a bitmap. The resulting descriptors are cached
 * per state, type and index, so each number is rendered once per state and type while it stays in
 * the cache. A background id of 0 means no icon, and the base class's create() then adds no
 * marker. setNormal stacks markers by index, and setFocused lifts the chosen marker above them.
 */
package app.map.marker

import com.telretec.triple.R
import android.content.Context
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.di2.DrawableResources
import app.di2.ResourceIdTable
import app.di2.ViewIds
import app.spot.Spot
import app.spot.SpotType
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

/**
 * Marker renderer that draws the spot's index on an inflated layout with a
 * per-type background.
 *
 * - Normal and focused state use their own layout and background
 * - Icons are cached in an [LruCache] keyed by state, spot type and index
 */
class ViewMarkerRenderer(private val context: Context) : SpotMarkerRenderer() {

    /**
     * Holds at most 50 entries. Since there is one entry per index, type and state, a wide range
     * of indices evicts older icons, which are rendered again when next needed.
     */
    private val iconCache = LruCache<String, BitmapDescriptor>(50)

    // -- Bitmap factory helpers -------------------------------------------

    private fun createMarkerView(layout: Int, background: Int, text: String): View {
        val bg = androidx.core.content.ContextCompat.getDrawable(context, background)
        val iconView = LayoutInflater.from(context).inflate(layout, null)
        iconView.setBackground(bg)
        // The layout must contain a TextView with id markerText. Otherwise setText throws, and the
        // callers' catch turns that into a null icon.
        iconView.findViewById<TextView>(R.id.markerText).setText(text)
        return iconView
    }

    private fun createIcon(layout: Int, background: Int, index: Int): BitmapDescriptor {
        val iconFactory = com.google.maps.android.ui.IconGenerator(context)
        iconFactory.setContentView(createMarkerView(layout, background, index.toString()))
        // Clearing the generator's background leaves only the inflated view, with its type
        // background, in the bitmap.
        iconFactory.setBackground(null)
        val bitmap = iconFactory.makeIcon()
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private fun focusedBackgroundRes(spot: Spot): Int = when (spot.type) {
        SpotType.ATTRACTION -> DrawableResources.focusedAttractionBackground
        SpotType.RESTAURANT -> DrawableResources.focusedRestaurantBackground
        SpotType.HOTEL -> DrawableResources.focusedHotelBackground
        SpotType.TNA -> DrawableResources.focusedTnaBackground
        SpotType.LODGING -> 0 // no icon
    }

    private fun normalBackgroundRes(spot: Spot): Int = when (spot.type) {
        SpotType.ATTRACTION -> DrawableResources.normalAttractionBackground
        SpotType.RESTAURANT -> DrawableResources.normalRestaurantBackground
        SpotType.HOTEL -> DrawableResources.normalHotelBackground
        SpotType.TNA -> DrawableResources.normalTnaBackground
        SpotType.LODGING -> 0 // no icon
    }

    // -- State transitions ------------------------------------------------

    override fun focusedIcon(spot: Spot, index: Int): BitmapDescriptor? {
        val layout = R.layout.focused_spot_marker
        val bg = focusedBackgroundRes(spot)
        if (bg == 0) return null

        // Example: a HOTEL spot at index 3 gives "focused_HOTEL_3". Emphasis is not part of the
        // key and is not used by this renderer.
        val key = "focused_${spot.type}_${index}"
        iconCache.get(key)?.let { return it }

        // A failure returns null without caching anything, so a later call tries to render again.
        return try {
            createIcon(layout, bg, index).also { iconCache.put(key, it) }
        } catch (e: OutOfMemoryError) {
            timber.log.Timber.e(e, "OOM while creating focused marker icon for $key")
            null
        } catch (e: Exception) {
            timber.log.Timber.e(e, "Failed to create focused marker icon for $key")
            null
        }
    }

    override fun normalIcon(spot: Spot, index: Int): BitmapDescriptor? {
        val layout = R.layout.normal_spot_marker
        val bg = normalBackgroundRes(spot)
        if (bg == 0) return null

        val key = "normal_${spot.type}_${index}"
        iconCache.get(key)?.let { return it }

        return try {
            createIcon(layout, bg, index).also { iconCache.put(key, it) }
        } catch (e: OutOfMemoryError) {
            timber.log.Timber.e(e, "OOM while creating marker icon for $key")
            null
        } catch (e: Exception) {
            timber.log.Timber.e(e, "Failed to create marker icon for $key")
            null
        }
    }

    override fun setFocused(marker: Marker, spot: Spot) {
        marker.setIcon(resolveFocusedIcon(spot, spot.index))
        marker.setAnchor(0.5f, 0.95f)
        // 20000 stays above every normal z-index as long as indices are above -10000.
        marker.setZIndex(20000f)
    }

    override fun setNormal(marker: Marker, spot: Spot, zIndex: Float) {
        marker.setIcon(resolveNormalIcon(spot, spot.index))
        marker.setAnchor(0.5f, 0.5f)
        // Lower indices get a higher z-index: index 1 gives 9999 and index 3 gives 9997, so index
        // 1 draws on top. The zIndex argument is not used here.
        marker.setZIndex(10000f - spot.index)
    }
}
