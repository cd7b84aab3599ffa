/*
 * Chooses which destination of a trip to open first and remembers the last choice per trip through
 * a history repository.
 */
package app.logic

import app.config.Destination
import app.config.DestinationId
import app.persistence.TripDestinationHistoryRepository
import com.telretec.triple.api.model.response.Trip
import javax.inject.Inject

class TripDestinationHistoryLogic @Inject constructor() {

    @Inject
    lateinit var repository: TripDestinationHistoryRepository

    @Inject
    lateinit var destinationLogic: DestinationLogic

    suspend fun getStartDestination(trip: Trip, destinationId: DestinationId?): Destination {
        if (destinationId != null) {
            return destinationLogic.getDestinationForTrip(trip, destinationId)
        }
        val history = repository.find(trip.id)
        // With no history, or a saved geotag that is no longer in the trip, this falls back to the
        // last geotag. For example, geotags [A, B, C] with history B give B, and no history gives
        // C. An empty list makes last() throw.
        val geotag = trip.geotags.find { it.id == history?.currentGeotagId } ?: trip.geotags.last()

        return destinationLogic.getDestinationForNamedGeotag(geotag)
    }

    suspend fun saveDestination(trip: Trip, destination: Destination) {
        // Trips with NO_TRIP status are never recorded.
        if (trip.status == Trip.TripStatus.NO_TRIP) {
            return
        }
        repository.save(trip.id, destination.destinationId)
    }

    suspend fun deleteTripHistory(trip: Trip) {
        repository.delete(trip.id)
    }
}
