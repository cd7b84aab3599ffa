/*
 * Routes a title-menu selection for the currently selected trip to one Navigator call. It then
 * makes one call on the TripPlanView event logger with the same trip. Nothing happens when no trip
 * is selected.
 */
package com.telretec.triple.view

import app.helper.Navigator
import app.feature.selection.PlanningUiModel
import app.feature.title.MenuClickListener
import app.feature.title.MenuItem2 as MenuItem
import talvevex.TripPlanView

class TripMenuActionHandler(
    private val planningUiModel: PlanningUiModel,
    private val navigator: Navigator,
    private val eventLogger: TripPlanView
) : MenuClickListener {

    override fun onMenuSelected(menu: MenuItem) {
        // Returns early, with no navigation and no logging, while selectedTrip is null.
        val trip = planningUiModel.selectedTrip ?: return
        when (menu) {
            MenuItem.AddMenuItem -> {
                navigator.openFlightScheduleAdd(trip)
                eventLogger.onTripShared(trip)
            }
            MenuItem.EditMenuItem -> {
                navigator.openTripSearchForLodging(trip, true)
                eventLogger.showTripHeader(trip)
            }
            MenuItem.DeleteMenuItem -> {
                // DeleteMenuItem and HideMenuItem also pass the model's destinationId along with
                // the trip.
                navigator.toChecklist(trip, planningUiModel.destinationId)
                eventLogger.showTripEdit(trip)
            }
            MenuItem.HideMenuItem -> {
                navigator.toTalveVex(trip.id, planningUiModel.destinationId)
                eventLogger.showTripDetail(trip)
            }
        }
    }
}
