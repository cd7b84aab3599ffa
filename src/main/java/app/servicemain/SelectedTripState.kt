/*
 * Describes the selected trip: guest, loading, a selected trip with the full list, an error, or
 * none.
 */
package app.servicemain

import com.telretec.triple.api.model.response.Trip

sealed class SelectedTripState {
    data object Guest : SelectedTripState()
    data object Loading : SelectedTripState()
    data class Trips(
        val selected: Trip,
        val trips: List<Trip>,
    ) : SelectedTripState()

    data class Error(val error: Throwable) : SelectedTripState()
    data object None : SelectedTripState()
}
