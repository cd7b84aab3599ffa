package app.helper

import app.di2.DrawableResources
import app.logging.Logger
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

/**
 * Helper object for applying the lodging icon to map markers.
 */
object LodgingMarkerStyler {

    /**
     * Apply the lodging icon to a marker; errors are logged, not thrown.
     */
    @JvmStatic
    fun applyLodgingMarkerIcon(marker: Marker) {
        // Any exception from setting the icon is logged here, so callers never see it.
        try {
            val icon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(DrawableResources.ic_map_placemark_hotel)
            marker.setZIndex(1.0f)
            marker.setAnchor(0.5f, 0.5f)
            marker.setIcon(icon)
        } catch (e: Exception) {
            Logger.logErrorWithMessage(e, "Error setting lodging marker icon")
        }
    }
}
