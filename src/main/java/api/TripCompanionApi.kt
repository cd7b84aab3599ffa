/*
 * Retrofit calls for trip companions: listing members and counting them, checking and accepting an
 * invitation code, and reading a trip's invitation.
 */
package api

import com.telretec.triple.api.model.response.TripInvitation
import com.telretec.triple.api.model.response.TripJoinable
import com.telretec.triple.api.model.response.User
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Api class for handling trip companions
 */
interface TripCompanionApi {
    @GET("/trip_companion/{tripId}/members")
    suspend fun getTripMembers(@Path("tripId") tripId: String): List<User>

    /**
     * The response body is decoded directly into Int, so it has to be a bare number.
     */
    @GET("/trip_companion/{tripId}/members/count")
    suspend fun getTripMemberCount(@Path("tripId") tripId: String): Int

    /**
     * PUT treats this segment as an invitation code, whereas getTripInvitation puts a trip id in
     * the same position. Only the HTTP method tells the two apart.
     */
    @PUT("/trip_companion/{invitationCode}")
    suspend fun acceptTripInvitation(@Path("invitationCode") invitationCode: String)

    @GET("/trip_companion/{invitationCode}/joinable")
    suspend fun getTripJoinable(@Path("invitationCode") invitationCode: String): TripJoinable

    @GET("/trip_companion/{tripId}")
    suspend fun getTripInvitation(@Path("tripId") tripId: String): TripInvitation
}
