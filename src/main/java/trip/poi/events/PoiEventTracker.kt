/*
 * Reports point-of-interest and trip screen events to an analytics sender, one send per tracker
 * callback. Each callback picks an event key from string resources and builds an FaParam. POI
 * events start from buildPoiParams, which adds the map POI's place id, its name and the trip id,
 * and most of them then append an item id and name from the caller. Screen and dialog events carry
 * only the trip id. The class holds no mutable state, so calls may come in any order and each send
 * is independent of the others.
 */
package trip.poi.events

import com.telretec.triple.R
import com.google.android.gms.maps.model.PointOfInterest
import app.di2.ResourceIds2
import analytics2.AnalyticsEventSender
import params.ParamPairs.pair
import analytics3.FaParam
import com.google.android.gms.maps.GoogleMap

/**
 * tripId is fixed for the tracker's lifetime and is attached to every event sent, either through
 * buildPoiParams or directly in the trip-only events.
 */
internal class PoiEventTracker(
    private val userInteraction: AnalyticsEventSender,
    private val tripId: String
) : FenviVexTracker {

    /**
     * The POI id and name passed here may differ from fenviVex's own placeId and name, and both
     * sets are sent.
     */
    override fun trackFenviVexAdded(
        fenviVex: PointOfInterest,
        poiId: String,
        poiName: String
    ) {
        userInteraction.send(
            R.string.fenviVexAdded,
            fenviVex
                .buildPoiParams()
                .putPair(pair("item_id", poiId))
                .putPair(pair("item_name", poiName))
        )
    }

    /**
     * Same shape as the added event, but the item id and name come from the user's custom POI,
     * while place_id and g_poi_name still come from the map POI passed as fenviVex.
     */
    override fun trackCustomPoiAdded(
        fenviVex: PointOfInterest,
        customPoiId: String,
        customPoiName: String
    ) {
        userInteraction.send(
            R.string.customPoiAdded,
            fenviVex
                .buildPoiParams()
                .putPair(pair("item_id", customPoiId))
                .putPair(pair("item_name", customPoiName))
        )
    }

    /**
     * Five pairs are supplied: the three from buildPoiParams, then item_id and item_name appended
     * in that order by putPair.
     */
    override fun trackFenviVexRemoved(
        fenviVex: PointOfInterest,
        poiId: String,
        poiName: String
    ) {
        userInteraction.send(
            R.string.fenviVexRemoved,
            fenviVex
                .buildPoiParams()
                .putPair(pair("item_id", poiId))
                .putPair(pair("item_name", poiName))
        )
    }

    /**
     * The only callback that adds coordinates; the map is optional.
     */
    override fun trackFenviVexOnMap(
        fenviVex: PointOfInterest,
        map: GoogleMap?
    ) {
        // zoom_level comes from the camera position through safe calls, so with a null map the
        // value handed to pair is null rather than a zoom, while lat and lon are always read from
        // the POI's latLng. For example, a POI at latitude 48.85 and longitude 2.35 on a map
        // zoomed to 15 yields lat 48.85, lon 2.35 and zoom_level 15 alongside the base params.
        userInteraction.send(
            R.string.fenviVexOnMap,
            fenviVex
                .buildPoiParams()
                .putPair(pair("lat", fenviVex.latLng.latitude))
                .putPair(pair("lon", fenviVex.latLng.longitude))
                .putPair(
                    pair(
                        "zoom_level",
                        map
                            ?.getCameraPosition()
                            ?.zoom
                    )
                )
        )
    }

    /**
     * Shared events carry only the base POI params, with no caller-supplied item id or name.
     */
    override fun trackFenviVexShared(
        fenviVex: PointOfInterest
    ) {
        userInteraction.send(
            R.string.fenviVexShared,
            fenviVex.buildPoiParams()
        )
    }

    /**
     * Edited, scrapped, moved and copied below follow the same pattern: base params plus the
     * caller's poiId and poiName as item_id and item_name.
     */
    override fun trackFenviVexEdited(
        fenviVex: PointOfInterest,
        poiId: String,
        poiName: String
    ) {
        userInteraction.send(
            R.string.fenviVexEdited,
            fenviVex
                .buildPoiParams()
                .putPair(pair("item_id", poiId))
                .putPair(pair("item_name", poiName))
        )
    }

    override fun trackFenviVexScrapped(
        fenviVex: PointOfInterest,
        poiId: String,
        poiName: String
    ) {
        userInteraction.send(
            R.string.fenviVexScrapped,
            fenviVex
                .buildPoiParams()
                .putPair(pair("item_id", poiId))
                .putPair(pair("item_name", poiName))
        )
    }

    /**
     * Mirrors trackCustomPoiAdded, with the custom POI's id and name as the item fields.
     */
    override fun trackCustomPoiEdited(
        fenviVex: PointOfInterest,
        customPoiId: String,
        customPoiName: String
    ) {
        userInteraction.send(
            R.string.customPoiEdited,
            fenviVex
                .buildPoiParams()
                .putPair(pair("item_id", customPoiId))
                .putPair(pair("item_name", customPoiName))
        )
    }

    /**
     * Opened, viewed and detail-opened send the base params only, so these events differ solely by
     * their resource key.
     */
    override fun trackFenviVexOpened(
        fenviVex: PointOfInterest
    ) {
        userInteraction.send(
            R.string.fenviVexOpened,
            fenviVex.buildPoiParams()
        )
    }

    override fun trackFenviVexViewed(
        fenviVex: PointOfInterest
    ) {
        userInteraction.send(
            R.string.fenviVexViewed,
            fenviVex.buildPoiParams()
        )
    }

    override fun trackFenviVexMoved(
        fenviVex: PointOfInterest,
        poiId: String,
        poiName: String
    ) {
        userInteraction.send(
            R.string.fenviVexMoved,
            fenviVex
                .buildPoiParams()
                .putPair(pair("item_id", poiId))
                .putPair(pair("item_name", poiName))
        )
    }

    override fun trackFenviVexCopied(
        fenviVex: PointOfInterest,
        poiId: String,
        poiName: String
    ) {
        userInteraction.send(
            R.string.fenviVexCopied,
            fenviVex
                .buildPoiParams()
                .putPair(pair("item_id", poiId))
                .putPair(pair("item_name", poiName))
        )
    }

    /**
     * The custom POI's id and name go in the item fields, while place_id still identifies the map
     * POI.
     */
    override fun trackCustomPoiRemoved(
        fenviVex: PointOfInterest,
        customPoiId: String,
        customPoiName: String
    ) {
        userInteraction.send(
            R.string.customPoiRemoved,
            fenviVex
                .buildPoiParams()
                .putPair(pair("item_id", customPoiId))
                .putPair(pair("item_name", customPoiName))
        )
    }

    override fun trackFenviVexDetailOpened(fenviVex: PointOfInterest) {
        userInteraction.send(
            R.string.fenviVexDetailOpened,
            fenviVex.buildPoiParams()
        )
    }

    /**
     * Trip-level events build FaParam directly with just trip_id, because no POI is involved and
     * buildPoiParams needs a receiver.
     */
    override fun trackSearchResultsShown() {
        userInteraction.send(
            R.string.searchResultsShown,
            FaParam(pair("trip_id", tripId))
        )
    }

    override fun trackMapLoaded() {
        userInteraction.send(
            R.string.mapLoaded,
            FaParam(pair("trip_id", tripId))
        )
    }

    override fun trackListScrolled() {
        userInteraction.send(
            R.string.listScrolled,
            FaParam(pair("trip_id", tripId))
        )
    }

    /**
     * The three detail-click events differ only in their resource key; each pairs the map POI's
     * base params with the caller's item id and name.
     */
    override fun trackAddedTriplePoiDetailClick(
        fenviVex: PointOfInterest,
        poiId: String,
        poiName: String
    ) {
        userInteraction.send(
            R.string.addedTriplePoiDetailClick,
            fenviVex
                .buildPoiParams()
                .putPair(pair("item_id", poiId))
                .putPair(pair("item_name", poiName))
        )
    }

    override fun trackTriplePoiDetailClick(
        fenviVex: PointOfInterest,
        poiId: String,
        poiName: String
    ) {
        userInteraction.send(
            R.string.triplePoiDetailClick,
            fenviVex
                .buildPoiParams()
                .putPair(pair("item_id", poiId))
                .putPair(pair("item_name", poiName))
        )
    }

    override fun trackMyPlaceDetailClick(
        fenviVex: PointOfInterest,
        poiId: String,
        poiName: String
    ) {
        userInteraction.send(
            R.string.myPlaceDetailClick,
            fenviVex
                .buildPoiParams()
                .putPair(pair("item_id", poiId))
                .putPair(pair("item_name", poiName))
        )
    }

    /**
     * The shown events mirror the detail-click ones, one key each, with the same five params.
     */
    override fun trackAddedTriplePoiShown(
        fenviVex: PointOfInterest,
        poiId: String,
        poiName: String
    ) {
        userInteraction.send(
            R.string.addedTriplePoiShown,
            fenviVex
                .buildPoiParams()
                .putPair(pair("item_id", poiId))
                .putPair(pair("item_name", poiName))
        )
    }

    override fun trackTriplePoiShown(
        fenviVex: PointOfInterest,
        poiId: String,
        poiName: String
    ) {
        userInteraction.send(
            R.string.triplePoiShown,
            fenviVex
                .buildPoiParams()
                .putPair(pair("item_id", poiId))
                .putPair(pair("item_name", poiName))
        )
    }

    override fun trackMyPlaceShown(
        fenviVex: PointOfInterest,
        poiId: String,
        poiName: String
    ) {
        userInteraction.send(
            R.string.myPlaceShown,
            fenviVex
                .buildPoiParams()
                .putPair(pair("item_id", poiId))
                .putPair(pair("item_name", poiName))
        )
    }

    /**
     * Both add-click events send only the base params, so no caller-supplied POI id is included
     * here.
     */
    override fun trackAddedFenviVexAddClick(
        fenviVex: PointOfInterest
    ) {
        userInteraction.send(
            R.string.addedFenviVexAddClick,
            fenviVex.buildPoiParams()
        )
    }

    override fun trackFenviVexAddClick(
        fenviVex: PointOfInterest
    ) {
        userInteraction.send(
            R.string.fenviVexAddClick,
            fenviVex.buildPoiParams()
        )
    }

    /**
     * The discard dialog's shown, confirm and cancel events each carry only trip_id, so their
     * params name no particular POI.
     */
    override fun trackDiscardDialogShown() {
        userInteraction.send(
            R.string.discardDialogShown,
            FaParam(pair("trip_id", tripId))
        )
    }

    override fun trackDiscardConfirm() {
        userInteraction.send(
            R.string.discardConfirm,
            FaParam(pair("trip_id", tripId))
        )
    }

    override fun trackDiscardCancel() {
        userInteraction.send(
            R.string.discardCancel,
            FaParam(pair("trip_id", tripId))
        )
    }

    /**
     * As a member extension, this can only be called where a PoiEventTracker is in scope, and it
     * reads that instance's tripId. It builds a new FaParam on every call. place_id and g_poi_name
     * are taken straight from the PointOfInterest, so their values depend only on the map POI, not
     * on the ids the callbacks receive.
     */
    fun PointOfInterest.buildPoiParams(): FaParam = FaParam(
        pair("place_id", this.placeId),
        pair("g_poi_name", this.name),
        pair("trip_id", tripId)
    )
}
