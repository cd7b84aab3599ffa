package app.logic

import app.event3.TripEvent
import com.telretec.triple.api.model.response.Trip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

fun Flow<TripEvent>.handleTripEvents(
    onTripUpdated: (Trip) -> Unit,
    onTripDeleted: () -> Unit
) = onEach {
    when (it) {
        is TripEvent.Added -> {
            onTripUpdated(it.trip)
        }
        is TripEvent.Changed -> {
            onTripUpdated(it.trip)
        }
        is TripEvent.Deleted -> {
            onTripDeleted()
        }
        is TripEvent.Joined -> {
            onTripUpdated(it.trip)
        }
    }
}

fun Flow<TripEvent>.filterByTrip(tripBlock: () -> Trip?) = tripIdFilter { tripBlock()?.id }

fun Flow<TripEvent>.tripIdFilter(tripIdBlock: () -> String?) = filter {
    // The id is read again for each event, so a change of current trip takes effect on the next
    // event.
    val tripId = tripIdBlock()

    // Without a current id, every event is dropped.
    if (tripId == null) {
        false
    } else when (it) {
        is TripEvent.Added -> {
            // An added trip is matched by the expected default id, not by its own id.
            tripId == it.expectedDefaultTripId
        }
        is TripEvent.Changed -> {
            // 没有 trip 时按预期的默认 trip id 比较
            if (it.trip.status == Trip.TripStatus.NO_TRIP) {
                tripId == it.expectedDefaultTripId
            } else {
                tripId == it.trip.id
            }
        }
        is TripEvent.Deleted -> {
            tripId == it.deletedTripId
        }
        is TripEvent.Joined -> {
            tripId == it.trip.id
        }
    }
}
