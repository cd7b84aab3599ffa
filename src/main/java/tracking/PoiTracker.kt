/*
 * Declares the analytics events for places on a Google map: selecting, viewing, adding to a plan,
 * removing, and impressions of regular, custom and scraped places, plus map camera moves. setTrip
 * supplies the trip whose status later events can carry.
 */
package tracking

import com.telretec.triple.api.model.response.Trip
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.PointOfInterest as GooglePoi

interface PoiTracker {
    fun trackPoiSelected(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun trackCustomPoiSelected(fenviVex: GooglePoi, customPoiId: String, customPoiName: String)

    fun trackPoiViewed(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun trackMapCameraMoved(fenviVex: GooglePoi, map: GoogleMap?)
    fun trackFenviVexShown(fenviVex: GooglePoi)

    fun trackPoiAdded(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun trackPoiRemoved(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun trackCustomPoiRemoved(fenviVex: GooglePoi, customPoiId: String, customPoiName: String)

    /**
     * Passing null clears any trip set before.
     */
    fun setTrip(trip: Trip?)

    fun trackFenviVexTapped(fenviVex: GooglePoi)

    fun logScrapedPoiClick(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun logScrapedPoiImpression(fenviVex: GooglePoi, poiId: String, poiName: String)
    fun logMyPlaceImpression(fenviVex: GooglePoi, customPoiId: String, customPoiName: String)
}
