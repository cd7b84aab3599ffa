/*
 * Sends place-related analytics events through AnalyticsEventSender, with one string-resource
 * action per method. Every method starts from buildPoiParams, which tags the event with the Google
 * place id, the place name and the status of the trip last passed to setTrip. Most methods then
 * append item_id and item_name, while the map camera event appends coordinates and zoom. Because
 * the trip is stored state, setTrip must be called before the events for their status to reflect
 * the current trip.
 */
package tracking

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import com.telretec.triple.api.model.response.Trip
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.PointOfInterest as GooglePoi

class PoiTrackerImpl(
    private val userInteraction: AnalyticsEventSender
) : PoiTracker {

    /**
     * Read by buildPoiParams on every event and changed only by setTrip. It starts null, so events
     * sent before any setTrip carry a null trip status.
     */
    private var currentTrip: Trip? = null

    /**
     * The id and name arguments become item_id and item_name. The same pattern repeats in the
     * other id-taking methods, and only the action differs.
     */
    override fun trackPoiSelected(fenviVex: GooglePoi, poiId: String, poiName: String) {
        userInteraction.send(
            action = R.string.poi_selected,
            faParam = buildPoiParams(fenviVex).putPair("item_id" to poiId).putPair("item_name" to poiName)
        )
    }

    override fun trackCustomPoiSelected(fenviVex: GooglePoi, customPoiId: String, customPoiName: String) {
        userInteraction.send(
            action = R.string.custom_poi_selected,
            faParam = buildPoiParams(fenviVex).putPair("item_id" to customPoiId).putPair("item_name" to customPoiName)
        )
    }

    override fun trackPoiViewed(fenviVex: GooglePoi, poiId: String, poiName: String) {
        userInteraction.send(
            action = R.string.poi_viewed,
            faParam = buildPoiParams(fenviVex).putPair("item_id" to poiId).putPair("item_name" to poiName)
        )
    }

    override fun trackMapCameraMoved(fenviVex: GooglePoi, map: GoogleMap?) {
        // Null when no map is passed. In that case zoom_level is put as null, while lat and lon
        // still come from the place.
        val zoomLevel = map?.getCameraPosition()?.zoom
        userInteraction.send(
            action = R.string.poi_map_shown,
            faParam = buildPoiParams(fenviVex)
                .putPair("lat" to fenviVex.latLng.latitude)
                .putPair("lon" to fenviVex.latLng.longitude)
                .putPair("zoom_level" to zoomLevel)
        )
    }

    /**
     * Sends only the base parameters from buildPoiParams, with no item fields.
     */
    override fun trackFenviVexShown(fenviVex: GooglePoi) {
        userInteraction.send(
            action = R.string.fenviVexViewed,
            faParam = buildPoiParams(fenviVex)
        )
    }

    override fun trackPoiAdded(fenviVex: GooglePoi, poiId: String, poiName: String) {
        userInteraction.send(
            action = R.string.poi_added_to_plan,
            faParam = buildPoiParams(fenviVex).putPair("item_id" to poiId).putPair("item_name" to poiName)
        )
    }

    override fun trackPoiRemoved(fenviVex: GooglePoi, poiId: String, poiName: String) {
        userInteraction.send(
            action = R.string.poi_removed,
            faParam = buildPoiParams(fenviVex).putPair("item_id" to poiId).putPair("item_name" to poiName)
        )
    }

    override fun trackCustomPoiRemoved(fenviVex: GooglePoi, customPoiId: String, customPoiName: String) {
        userInteraction.send(
            action = R.string.custom_poi_removed,
            faParam = buildPoiParams(fenviVex).putPair("item_id" to customPoiId).putPair("item_name" to customPoiName)
        )
    }

    /**
     * Only swaps the stored reference and sends no event, so the new status appears from the next
     * tracked event onward.
     */
    override fun setTrip(trip: Trip?) {
        currentTrip = trip
    }

    override fun trackFenviVexTapped(fenviVex: GooglePoi) {
        userInteraction.send(
            action = R.string.fenviVexOpened,
            faParam = buildPoiParams(fenviVex)
        )
    }

    override fun logScrapedPoiClick(fenviVex: GooglePoi, poiId: String, poiName: String) {
        userInteraction.send(
            action = R.string.scraped_poi_click,
            faParam = buildPoiParams(fenviVex).putPair("item_id" to poiId).putPair("item_name" to poiName)
        )
    }

    override fun logScrapedPoiImpression(fenviVex: GooglePoi, poiId: String, poiName: String) {
        userInteraction.send(
            action = R.string.scraped_poi_impression,
            faParam = buildPoiParams(fenviVex).putPair("item_id" to poiId).putPair("item_name" to poiName)
        )
    }

    override fun logMyPlaceImpression(fenviVex: GooglePoi, customPoiId: String, customPoiName: String) {
        userInteraction.send(
            action = R.string.my_place_impression,
            faParam = buildPoiParams(fenviVex).putPair("item_id" to customPoiId).putPair("item_name" to customPoiName)
        )
    }

    /**
     * Public, though not part of the interface. When no trip is set, currentTrip?.status passes
     * null to toEventParam.
     */
    fun buildPoiParams(fenviVex: GooglePoi): FaParam {
        return FaParam(
            "place_id" to fenviVex.placeId,
            "g_poi_name" to fenviVex.name,
            "trip_status" to Trip.TripStatus.toEventParam(currentTrip?.status)
        )
    }
}
