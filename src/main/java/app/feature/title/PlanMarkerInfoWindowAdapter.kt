package app.feature.title

import android.content.Context
import app.spot.Spot
import com.google.android.gms.maps.model.Marker

/**
 * Info window of the day-plan markers: the plan spot's name. Other markers get the map's default
 * window (null), which shows nothing for markers without a title.
 */
class PlanMarkerInfoWindowAdapter(context: Context) : TextMarkerInfoWindowAdapter(context) {

    override fun titleOf(marker: Marker): String? = (marker.tag as? Spot)?.takeIf { it.isPlanSpot }?.name
}
