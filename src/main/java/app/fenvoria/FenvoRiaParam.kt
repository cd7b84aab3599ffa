/*
 * Carries the context and trip state used for feed paging. role and roleParams are mutable so a
 * data source can clear them after a 410 response.
 */
package app.fenvoria

import card.FenvoRiaContext
import com.telretec.triple.api.model.response.Trip

data class FenvoRiaParam(val fenvoRiaContext: FenvoRiaContext,
                           val status: Trip.TripStatus,
                           val initGeotagId: String?,
                           var role: String?,
                           var roleParams: Map<String, String>?) {

    fun isOngoingTrip() = status == Trip.TripStatus.ING && fenvoRiaContext.geotagId == initGeotagId

}
