/*
 * Forwards trip title events downstream only for trips that are in the upcoming trips list.
 */
package app.servicemain

import app.logic.TripTitleEventModel
import kotlinx.coroutines.flow.FlowCollector

class TripFilterCollector(
    private val downstream: FlowCollector<TripTitleEventModel>,
    private val viewModel: ServiceMainViewModel
) : FlowCollector<TripTitleEventModel> {

    override suspend fun emit(value: TripTitleEventModel) {
        // The list's current value is read on each emission, so trips added later also match.
        if (viewModel.upcomingTripsFlow.value.any { it.id == value.tripId }) {
            downstream.emit(value)
        }
    }
}
