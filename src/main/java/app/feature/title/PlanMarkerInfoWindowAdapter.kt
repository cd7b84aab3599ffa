package app.feature.title

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.spot.Spot
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.telretec.triple.R

/**
 * Info window of the day-plan markers: the plan spot's name. Other markers get the map's default
 * window (null), which shows nothing for markers without a title.
 */
class PlanMarkerInfoWindowAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View? {
        val spot = marker.tag as? Spot ?: return null
        if (!spot.isPlanSpot || spot.name.isNullOrEmpty()) return null
        val content = LayoutInflater.from(context).inflate(R.layout.view_info_window, null)
        content.findViewById<TextView>(R.id.infoWindowText).text = spot.name
        return content
    }
}
