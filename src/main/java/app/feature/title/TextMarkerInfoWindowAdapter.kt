package app.feature.title

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.di2.ViewIds
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import res.ResourceIds

/**
 * Shows the marker's title (or what [titleOf] gives) in the app's info window layout. A marker
 * without one gets the map's default window.
 */
open class TextMarkerInfoWindowAdapter(context: Context) : GoogleMap.InfoWindowAdapter {

    private val inflater = LayoutInflater.from(context)

    override fun getInfoWindow(marker: Marker): View? = null

    protected open fun titleOf(marker: Marker): String? = marker.title

    override fun getInfoContents(marker: Marker): View? {
        val title = titleOf(marker)
        if (title.isNullOrEmpty()) {
            return null
        }
        val content = inflater.inflate(ResourceIds.infoWindowLayout, null)
        content.findViewById<TextView>(ViewIds.infoWindowText).text = title
        return content
    }
}
