/*
 * Sends one parameterless analytics event per map interaction through the injected sender, keyed
 * by a string resource id, and holds no state.
 */
package app.community

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import app.di2.ResourceIds2

class MapEventTracker(
    private val interaction: AnalyticsEventSender
) : MapEvents {

    override fun onMapOpened() =
        interaction.send(R.string.MAP_OPENED)

    override fun onMapZoomed() =
        interaction.send(R.string.MAP_ZOOMED)

    override fun onMapMarkerTapped() =
        interaction.send(R.string.MAP_MARKER_TAPPED)

    override fun onMapRegionChanged() =
        interaction.send(R.string.MAP_REGION_CHANGED)
}
