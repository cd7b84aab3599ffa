package app.map.marker

import com.telretec.triple.R
import android.content.Context
import android.util.LruCache
import android.util.Size
import android.view.LayoutInflater
import app.di2.ResourceIdTable
import app.di2.ViewIds
import app.extension.dpToPxInt
import app.ext.wrapText
import app.map.model.MarkerStyle
import app.spot.Spot
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.LatLng
import com.telretec.triple.view.widget.StrokeTextView

/**
 * Factory that creates text-only map markers showing the spot's name.
 * Created icons are cached by spot type and name.
 */
class TextMarkerFactory(private val context: Context) {

    /**
     * Keyed by type and name, e.g. "text_HOTEL_Museum". Spots with the same type and name share
     * one icon wherever they are.
     */
    private val textCache = LruCache<String, MarkerStyle>(50)

    /**
     * Creates a text-only map marker and adds it to the map.
     * The marker displays only the spot's name.
     *
     * @param map The map to add the marker onto
     * @param spot The spot whose name and position drive the marker content and location
     * @param zIndex The z-index value to assign to the marker
     * @return the created marker, or null if the spot has no name or creation fails
     */
    fun addMarker(map: com.google.android.gms.maps.GoogleMap, spot: Spot, zIndex: Float): Marker? {
        val textIcon = textIconFor(spot) ?: return null
        val options = MarkerOptions()
            .position(LatLng(spot.latitude,spot.longitude))
            .icon(textIcon.descriptor)
            .anchor(0.5f, 0f)
            .zIndex(zIndex)
        val marker = map.addMarker(options) ?: return null
        marker.setTag(textIcon)
        return marker
    }

    // -- Internal helpers --------------------------------------------------

    /**
     * Returns (and caches) the text icon with the spot name, or null if the
     * spot has no name or the icon cannot be created.
     */
    private fun textIconFor(spot: Spot): MarkerStyle? {
        val name = spot.name
        // Both null and empty names produce no marker.
        if (name.isNullOrEmpty()) return null

        val key = "text_${spot.type}_$name"
        return try {
            // The lookup sits inside the try, but only creation is expected to fail.
            // OutOfMemoryError is an Error, so it needs its own catch. Failures are not cached and
            // are retried on the next call.
            textCache.get(key) ?: createTextIcon(name).also { textCache.put(key, it) }
        } catch (e: OutOfMemoryError) {
            timber.log.Timber.e(e, "OOM while creating text marker icon for $key")
            null
        } catch (e: Exception) {
            timber.log.Timber.e(e, "Failed to create text marker icon for $key")
            null
        }
    }

    private fun createTextIcon(name: String): MarkerStyle {
        val inflater = LayoutInflater.from(context)
        val markerView = inflater.inflate(R.layout.text_marker, null)

        // The outlined text view inside the text marker layout
        val textView = markerView.findViewById<StrokeTextView>(R.id.markerText)

        textView.text = name.wrapText(12)
        // Extra top padding; it is left out of the reported marker height below
        textView.setPadding(textView.paddingLeft, topPadding,
            textView.paddingRight, textView.paddingBottom)

        val iconFactory = com.google.maps.android.ui.IconGenerator(context)
        iconFactory.setContentView(markerView)
        iconFactory.setBackground(null)

        val bitmap = iconFactory.makeIcon()
        // The reported height leaves out topPadding. For example, if topPadding is 42px, a
        // 100px-tall bitmap reports 58.
        val size = Size(bitmap.width, bitmap.height - topPadding)
        val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        return MarkerStyle(
            descriptor = descriptor,
            size = size
        )
    }

    companion object {
        /**
         * Computed once, when the companion is first used, and shared by every instance.
         */
        private val topPadding = 14.dpToPxInt()
    }
}
