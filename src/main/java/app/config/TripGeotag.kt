/*
 * Pairs each trip geotag with its matching style by id, keeping the id and type alongside for
 * display.
 */
package app.config

import com.telretec.triple.api.model.response.GeotagStyle
import com.telretec.triple.api.model.response.Trip

data class TripGeotag(
    val id: String,
    val type: String,
    val style: GeotagStyle,
) {
    val displayName: String
        get() = style.names?.text ?: ""

    companion object {
        fun buildTripGeotags(trip: Trip?): List<TripGeotag> {
            if (trip == null) return emptyList()
            val geotags = trip.geotags
            val tripGeotags = ArrayList<TripGeotag>()
            for (geotag in geotags) {
                // Geotags with no matching style are dropped and the first style with the same id
                // wins, so output order follows trip.geotags.
                val style = trip.geotagStyles.firstOrNull { it.id == geotag.id }
                if (style != null) {
                    tripGeotags.add(TripGeotag(geotag.id, geotag.type, style))
                }
            }
            return tripGeotags
        }
    }
}
