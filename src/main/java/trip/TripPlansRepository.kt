/*
 * Passes trip permission calls straight to TripPermissionApi, by trip id and with no caching:
 * fetchPermission reads, joinTrip grants and leaveTrip revokes. Any exception from the client
 * reaches the caller.
 */
package trip

import api.TripPermissionApi
import com.telretec.triple.api.model.response.trip.plans.TripPlansPermission

class TripPlansRepository constructor(
    private val client: TripPermissionApi
) {
    suspend fun fetchPermission(tripId: String): TripPlansPermission {
        return client.getTripPlansPermission(tripId)
    }

    suspend fun joinTrip(tripId: String) {
        client.grantTripPermission(tripId)
    }

    suspend fun leaveTrip(tripId: String) {
        client.revokeTripPermission(tripId)
    }
}
