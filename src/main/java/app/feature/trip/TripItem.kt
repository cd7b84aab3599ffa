/*
 * Wraps a Trip as a list row keyed by its id; title is copied from the trip once, so reassigning
 * trip leaves title unchanged.
 */
package app.feature.trip

import androidx.databinding.ObservableField
import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.Trip

class TripItem(trip: Trip) : TripListItem(trip.id) {

    var trip = trip

    val title = ObservableField(trip.tripTitle)

    val selectionState = ObservableBoolean()
}
