package app.helper

import app.di2.DrawableResources
import app.logging.Logger
import bg.b_2
import bg.c_2
import bg.m_2

/**
 * Helper object for applying the lodging icon to map markers.
 */
object LodgingMarkerStyler {

    /**
     * Apply the lodging icon to a marker; errors are logged, not thrown.
     */
    @JvmStatic
    fun applyLodgingMarkerIcon(marker: m_2) {
        // Any exception from setting the icon is logged here, so callers never see it.
        try {
            val icon: b_2 = c_2.b(DrawableResources.ic_map_placemark_hotel)
            marker.n(1.0f)
            marker.g(0.5f, 0.5f)
            marker.h(icon)
        } catch (e: Exception) {
            Logger.logErrorWithMessage(e, "Error setting lodging marker icon")
        }
    }
}
