/*
 * Decides on the trip home screen whether to prompt about the trip's destination, then shows that
 * prompt. isMatched must run before show, because it loads the last location and the destination
 * and stores the title, the nearby flag and the preference field growth logic returns. show
 * returns early if any of these is missing. Otherwise it writes the field and opens the dialog,
 * whose callback goes to the trip's geotag schedule.
 */
package com.telretec.triple.feature.triphome

import android.content.Context

import com.telretec.triple.api.model.response.Trip
import app.config.DestinationId
import app.helper.Navigator
import app.logic.DestinationLogic
import app.logic.GrowthLogic
import app.logic.LocationLogic

class InduceCreateTripDialog(
    private val destinationId: DestinationId?,
    private val trip: Trip?,
    private val context: Context,
    private val locationLogic: LocationLogic,
    private val destinationLogic: DestinationLogic,
    private val growthLogic: GrowthLogic,
    private val navigator: Navigator,
) : TripHomeScreen {

    /**
     * This is non-null only when growth logic chose to promote the trip in the last isMatched
     * call.
     */
    private var dialog: preference.BooleanField? = null
    private var title: String? = null
    private var isNearby: Boolean = false

    override suspend fun isMatched(): Boolean {
        val trip = trip ?: return false
        val destinationId = destinationId ?: return false
        val location = locationLogic.getLastLocation2()
        val destination = destinationLogic.getDestinationForDestinationId(destinationId)
        title = destination.getName()
        isNearby = destination.isInRegion(location)
        val regionId = destination.regionId
        dialog = growthLogic.shouldPromoteTrip(regionId, trip, isNearby)
        // Even when growth logic returns a field, a destination without a region ID makes the
        // condition fail.
        return regionId != null && dialog != null
    }

    override suspend fun show() {
        val dialog = dialog ?: return
        val title = title ?: return
        val trip = trip ?: return
        // The field is set to true before the dialog appears, whatever the user then does in it.
        dialog.set(true)
        growthLogic.showDestinationDialog(context, title, isNearby) {
            navigateToGeotags(trip)
        }
    }

    private fun navigateToGeotags(trip: Trip) {
        navigator.openTripScheduleGeotags(trip.geotags)
    }
}
