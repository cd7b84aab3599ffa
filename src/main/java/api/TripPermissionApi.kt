/*
 * Grants or revokes a trip permission with POST or DELETE on one path, sending no body either way.
 * The permission state is read from the trip's status route as TripPlansPermission.
 */
package api

import com.telretec.triple.api.model.response.trip.plans.TripPlansPermission
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TripPermissionApi {

    @POST("/trips/{tripId}/permissions")
    suspend fun grantTripPermission(
        @Path("tripId") tripId: String
    )

    @DELETE("/trips/{tripId}/permissions")
    suspend fun revokeTripPermission(
        @Path("tripId") tripId: String
    )

    @GET("/trips/{tripId}/status")
    suspend fun getTripPlansPermission(
        @Path("tripId") tripId: String
    ): TripPlansPermission
}
