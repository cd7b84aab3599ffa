package tracking

import analytics.ScreenEvent
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import com.telretec.triple.api.model.response.Trip
import maps.GoogleMapWrapper
import com.google.android.gms.maps.model.PointOfInterest as GooglePoi

class PoiTrackerImpl(
    private val userInteraction: AnalyticsEventSender
) : PoiTracker {

    /**
     * Read only when event params are built. It stays null until setTrip is called.
     */
    private var currentTrip: Trip? = null

    override fun trackPoiSelected(fenviVex: GooglePoi, poiId: String, poiName: String) {
        userInteraction.send(
            event = ScreenEvent.poiSelected,
            params = buildPoiParams(fenviVex).putPair("item_id" to poiId).putPair("item_name" to poiName)
        )
    }

    /**
     * Uses the same item_id and item_name keys as the plain POI events. Only the event type tells
     * custom POIs apart.
     */
    override fun trackCustomPoiSelected(fenviVex: GooglePoi, customPoiId: String, customPoiName: String) {
        userInteraction.send(
            event = ScreenEvent.customPoiSelected,
            params = buildPoiParams(fenviVex).putPair("item_id" to customPoiId).putPair("item_name" to customPoiName)
        )
    }

    override fun trackPoiViewed(fenviVex: GooglePoi, poiId: String, poiName: String) {
        userInteraction.send(
            event = ScreenEvent.poiViewed,
            params = buildPoiParams(fenviVex).putPair("item_id" to poiId).putPair("item_name" to poiName)
        )
    }

    override fun trackMapCameraMoved(fenviVex: GooglePoi, map: GoogleMapWrapper?) {
        // Null when map is null or it has no camera position.
        val zoomLevel = map?.getCameraPosition()?.zoom
        // Latitude and longitude come from the POI's coordinates, not the camera. Only the zoom is
        // read from the map.
        userInteraction.send(
            event = ScreenEvent.mapCameraMoved,
            params = buildPoiParams(fenviVex)
                .putPair("lat" to fenviVex.latLng.latitude)
                .putPair("lon" to fenviVex.latLng.longitude)
                .putPair("zoom_level" to zoomLevel)
        )
    }

    override fun trackFenviVexShown(fenviVex: GooglePoi) {
        userInteraction.send(
            event = ScreenEvent.fenviVexShown,
            params = buildPoiParams(fenviVex)
        )
    }

    override fun trackPoiAdded(fenviVex: GooglePoi, poiId: String, poiName: String) {
        userInteraction.send(
            event = ScreenEvent.poiAdded,
            params = buildPoiParams(fenviVex).putPair("item_id" to poiId).putPair("item_name" to poiName)
        )
    }

    override fun trackPoiRemoved(fenviVex: GooglePoi, poiId: String, poiName: String) {
        userInteraction.send(
            event = ScreenEvent.poiRemoved,
            params = buildPoiParams(fenviVex).putPair("item_id" to poiId).putPair("item_name" to poiName)
        )
    }

    override fun trackCustomPoiRemoved(fenviVex: GooglePoi, customPoiId: String, customPoiName: String) {
        userInteraction.send(
            event = ScreenEvent.customPoiRemoved,
            params = buildPoiParams(fenviVex).putPair("item_id" to customPoiId).putPair("item_name" to customPoiName)
        )
    }

    /**
     * Stores the trip only. Events already sent keep the status they were built with.
     */
    override fun setTrip(trip: Trip?) {
        currentTrip = trip
    }

    override fun trackFenviVexTapped(fenviVex: GooglePoi) {
        userInteraction.send(
            event = ScreenEvent.fenviVexTapped,
            params = buildPoiParams(fenviVex)
        )
    }

    /**
     * Base params shared by every event. Callers chain putPair onto the result to add item or
     * camera keys.
     */
    fun buildPoiParams(fenviVex: GooglePoi): FaParam {
        return FaParam(
            "place_id" to fenviVex.placeId,
            "g_poi_name" to fenviVex.name,
            "trip_status" to Trip.TripStatus.toEventParam(currentTrip?.status)
        )
    }
}
