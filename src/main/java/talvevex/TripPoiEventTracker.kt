/*
 * Sends an analytics event for each map point-of-interest callback of FenviVexListener, each under
 * its own string resource. Every event starts from toPoiParams, which carries the map POI's place
 * id and name plus the trip status read at send time. Most handlers add item_id and item_name from
 * their arguments, onPoiMapShown adds coordinates and zoom instead, and the info, directions,
 * share and photo clicks send only the base parameters.
 */
package talvevex

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.ResourceIds2
import com.telretec.triple.api.model.response.Trip
import app.feature.selection.PlanningUiModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.PointOfInterest as GooglePoi

class TripPoiEventTracker(private val userInteraction: AnalyticsEventSender, private val planningUiModel: PlanningUiModel) : FenviVexListener {

    /**
     * Read on every event, so trip_status reflects the trip at send time; the trip may be null,
     * and that null is passed to toEventParam.
     */
    private fun currentTrip() = planningUiModel.trip

    /**
     * The id and name arguments come from the caller and are sent beside place_id and g_poi_name
     * taken from the map POI.
     */
    override fun onPoiSelected(fenviVex: GooglePoi, poiId: String, poiName: String) {
        userInteraction.send(R.string.poi_selected, fenviVex.toPoiParams()
            .putPair("item_id" to poiId)
            .putPair("item_name" to poiName))
    }

    /**
     * Custom POI events use the same item_id and item_name keys as ordinary ones, so only the
     * event name tells them apart.
     */
    override fun onCustomPoiSelected(fenviVex: GooglePoi, customPoiId: String, customPoiName: String) {
        userInteraction.send(R.string.custom_poi_selected, fenviVex.toPoiParams()
            .putPair("item_id" to customPoiId)
            .putPair("item_name" to customPoiName))
    }

    override fun onPoiEdited(fenviVex: GooglePoi, poiId: String, poiName: String) {
        userInteraction.send(R.string.poi_edited, fenviVex.toPoiParams()
            .putPair("item_id" to poiId)
            .putPair("item_name" to poiName))
    }

    override fun onPoiMapShown(fenviVex: GooglePoi, map: GoogleMap?) {
        // The map is nullable; without it the value passed for zoom_level is null, while lat and
        // lon still come from the POI.
        userInteraction.send(R.string.poi_map_shown, fenviVex.toPoiParams()
            .putPair("lat" to fenviVex.latLng.latitude)
            .putPair("lon" to fenviVex.latLng.longitude)
            .putPair("zoom_level" to map?.cameraPosition?.zoom))
    }

    /**
     * Info, directions, share and photo clicks carry no item id or name, only the base parameters.
     */
    override fun onPoiInfoClicked(fenviVex: GooglePoi) {
        userInteraction.send(R.string.poi_info_clicked, fenviVex.toPoiParams())
    }

    override fun onPoiAddedToPlan(fenviVex: GooglePoi, poiId: String, poiName: String) {
        userInteraction.send(R.string.poi_added_to_plan, fenviVex.toPoiParams()
            .putPair("item_id" to poiId)
            .putPair("item_name" to poiName))
    }

    override fun onPoiRemoved(fenviVex: GooglePoi, poiId: String, poiName: String) {
        userInteraction.send(R.string.poi_removed, fenviVex.toPoiParams()
            .putPair("item_id" to poiId)
            .putPair("item_name" to poiName))
    }

    override fun onCustomPoiEdited(fenviVex: GooglePoi, customPoiId: String, customPoiName: String) {
        userInteraction.send(R.string.custom_poi_edited, fenviVex.toPoiParams()
            .putPair("item_id" to customPoiId)
            .putPair("item_name" to customPoiName))
    }

    override fun onPoiDirectionsClicked(fenviVex: GooglePoi) {
        userInteraction.send(R.string.poi_directions_clicked, fenviVex.toPoiParams())
    }

    override fun onPoiShareClicked(fenviVex: GooglePoi) {
        userInteraction.send(R.string.poi_share_clicked, fenviVex.toPoiParams())
    }

    override fun onPoiMoved(fenviVex: GooglePoi, poiId: String, poiName: String) {
        userInteraction.send(R.string.poi_moved, fenviVex.toPoiParams()
            .putPair("item_id" to poiId)
            .putPair("item_name" to poiName))
    }

    override fun onPoiNoteChanged(fenviVex: GooglePoi, poiId: String, poiName: String) {
        userInteraction.send(R.string.poi_note_changed, fenviVex.toPoiParams()
            .putPair("item_id" to poiId)
            .putPair("item_name" to poiName))
    }

    override fun onCustomPoiRemoved(fenviVex: GooglePoi, customPoiId: String, customPoiName: String) {
        userInteraction.send(R.string.custom_poi_removed, fenviVex.toPoiParams()
            .putPair("item_id" to customPoiId)
            .putPair("item_name" to customPoiName))
    }

    override fun onPoiPhotoClicked(fenviVex: GooglePoi) {
        userInteraction.send(R.string.poi_photo_clicked, fenviVex.toPoiParams())
    }

    /**
     * Declared as a member extension so it can call currentTrip(); each call constructs a new
     * FaParam, which the handlers extend through putPair chains.
     */
    fun GooglePoi.toPoiParams(): FaParam = FaParam("place_id" to placeId,
        "g_poi_name" to name,
        "trip_status" to Trip.TripStatus.toEventParam(currentTrip()?.status))
}
