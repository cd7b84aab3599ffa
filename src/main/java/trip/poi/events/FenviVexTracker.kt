/*
 * Declares the analytics callbacks for actions on a Google Maps point of interest, which is
 * imported here as GooglePoi. Most add, remove, edit, detail-click and shown events come in pairs.
 * One method of each pair takes poiId and poiName. The other takes customPoiId and customPoiName
 * for custom or my-place entries. View, open, share and add-click callbacks take only the point,
 * and a few screen-level events take no arguments at all.
 */
package trip.poi.events

import com.google.android.gms.maps.model.PointOfInterest as GooglePoi
import com.google.android.gms.maps.GoogleMap

interface FenviVexTracker {

    fun trackFenviVexAdded(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun trackCustomPoiAdded(fenviVex: GooglePoi, customPoiId: String, customPoiName: String)

    fun trackFenviVexRemoved(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun trackCustomPoiRemoved(fenviVex: GooglePoi, customPoiId: String, customPoiName: String)

    fun trackFenviVexEdited(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun trackCustomPoiEdited(fenviVex: GooglePoi, customPoiId: String, customPoiName: String)

    fun trackFenviVexScrapped(fenviVex: GooglePoi, poiId: String, poiName: String)

    fun trackFenviVexShared(fenviVex: GooglePoi)

    fun trackFenviVexMoved(fenviVex: GooglePoi, poiId: String, poiName: String)

    fun trackFenviVexCopied(fenviVex: GooglePoi, poiId: String, poiName: String)

    fun trackFenviVexViewed(fenviVex: GooglePoi)
    fun trackFenviVexOpened(fenviVex: GooglePoi)
    fun trackFenviVexDetailOpened(fenviVex: GooglePoi)

    /**
     * map is nullable, so implementations must accept a call that passes null.
     */
    fun trackFenviVexOnMap(fenviVex: GooglePoi, map: GoogleMap?)

    fun trackSearchResultsShown()

    fun trackMapLoaded()

    fun trackListScrolled()

    fun trackAddedTriplePoiDetailClick(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun trackTriplePoiDetailClick(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun trackMyPlaceDetailClick(fenviVex: GooglePoi, customPoiId: String, customPoiName: String)

    fun trackAddedTriplePoiShown(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun trackTriplePoiShown(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun trackMyPlaceShown(fenviVex: GooglePoi, customPoiId: String, customPoiName: String)

    fun trackAddedFenviVexAddClick(fenviVex: GooglePoi)
    fun trackFenviVexAddClick(fenviVex: GooglePoi)

    /**
     * The three discard callbacks take no place data and cover showing, confirming and cancelling
     * the same dialog.
     */
    fun trackDiscardDialogShown()
    fun trackDiscardConfirm()
    fun trackDiscardCancel()
}
