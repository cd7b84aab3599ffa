/*
 * Declares callbacks for actions on a Google Maps point of interest, each passing the GooglePoi it
 * concerns. Plan, edit, move, note, remove and custom-place callbacks also carry an id and a name
 * string, while click callbacks carry only the point.
 */
package talvevex

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.PointOfInterest as GooglePoi

interface FenviVexListener {
    fun onPoiAddedToPlan(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun onPoiDirectionsClicked(fenviVex: GooglePoi)
    fun onPoiEdited(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun onPoiInfoClicked(fenviVex: GooglePoi)
    /**
     * Implementations must accept a null map here.
     */
    fun onPoiMapShown(fenviVex: GooglePoi, map: GoogleMap?)
    fun onPoiMoved(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun onPoiNoteChanged(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun onPoiPhotoClicked(fenviVex: GooglePoi)
    fun onPoiRemoved(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun onPoiSelected(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun onPoiShareClicked(fenviVex: GooglePoi)
    fun onCustomPoiEdited(fenviVex: GooglePoi, customPoiId: String, customPoiName: String)
    fun onCustomPoiRemoved(fenviVex: GooglePoi, customPoiId: String, customPoiName: String)
    fun onCustomPoiSelected(fenviVex: GooglePoi, customPoiId: String, customPoiName: String)
}
