/*
 * Sends trip save and delete events. Their parameters combine the trip id with the region and zone
 * ids of the geotags given at construction.
 */
package app.analytics.events

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.AppResources.ResourceIds2
import com.telretec.triple.api.model.response.NamedGeotag

class TripEventTracker(
    private val geotags: List<NamedGeotag>,
    private val interaction: AnalyticsEventSender
) : TripEventListener {

    // Only region and zone geotags are added to the shared parameters
    private val commonParams = FaParam().apply {
        // commonParams is built once. A geotag that is both a region and a zone is sent as
        // region_id because that check comes first.
        geotags.forEach { geotag ->
            val paramKey = when {
                geotag.isRegion -> "region_id"
                geotag.isZone -> "zone_id"
                else -> return@forEach
            }
            putAllNonNull(paramKey to geotag.id)
        }
    }

    override fun onTripSaved(tripId: String) {
        interaction.send(ResourceIds2.tripSaved, commonParams.put("item_id", tripId))
    }

    override fun onTripDeleted(tripId: String) {
        interaction.send(ResourceIds2.tripDeleted, commonParams.put("item_id", tripId))
    }
}
