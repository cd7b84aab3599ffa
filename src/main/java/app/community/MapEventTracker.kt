package app.community

import analytics2.AnalyticsEventSender
import app.di2.ResourceIds2

/**
 * One send per callback with no parameters; the event id is the only thing recorded.
 */
class MapEventTracker(
    private val interaction: AnalyticsEventSender
) : MapEvents {

    override fun onMapOpened() =
        interaction.send(ResourceIds2.MAP_OPENED)

    override fun onMapZoomed() =
        interaction.send(ResourceIds2.MAP_ZOOMED)

    override fun onMapMarkerTapped() =
        interaction.send(ResourceIds2.MAP_MARKER_TAPPED)

    override fun onMapRegionChanged() =
        interaction.send(ResourceIds2.MAP_REGION_CHANGED)
}
