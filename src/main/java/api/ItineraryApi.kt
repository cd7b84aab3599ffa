/*
 * Retrofit suspend requests for itineraries, all under /itinerary/v2. A draft is created, read,
 * updated and deleted at its /draft path. It can also be published, renewed into a draft, or read
 * at a past revision. Statuses are fetched by POST with a request body, either for given
 * itineraries or for the caller's own. The remaining requests read a user's regions and share
 * info, apply an itinerary to a trip, and add or remove reactions. Requests with no return type
 * finish on success and throw on an error response.
 */
package api

import com.telretec.triple.api.model.request.ItineraryCreateRequest
import com.telretec.triple.api.model.request.ItineraryStatusRequest
import com.telretec.triple.api.model.request.ItineraryUpdateRequest
import com.telretec.triple.api.model.request.MyItineraryStatusRequest
import com.telretec.triple.api.model.request.ReactionsRequest
import com.telretec.triple.api.model.response.DraftItineraryResponse
import com.telretec.triple.api.model.response.ItineraryRegions
import com.telretec.triple.api.model.response.ItineraryShareInfo
import com.telretec.triple.api.model.response.ItineraryStatusResponse
import com.telretec.triple.api.model.response.PublishedItineraryResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ItineraryApi {

    @POST("/itinerary/v2/itineraries")
    suspend fun create(
        @Body request: ItineraryCreateRequest,
    ): DraftItineraryResponse

    @GET("/itinerary/v2/itineraries/{id}/draft")
    suspend fun getDraft(
        @Path("id") id: String,
    ): DraftItineraryResponse

    @PUT("/itinerary/v2/itineraries/{id}/draft")
    suspend fun update(
        @Path("id") id: String,
        @Body request: ItineraryUpdateRequest,
    ): DraftItineraryResponse

    /**
     * Deletes at the /draft path. removeItinerary deletes at the itinerary's own path.
     */
    @DELETE("/itinerary/v2/itineraries/{id}/draft")
    suspend fun deleteItinerary(
        @Path("id") id: String,
    )

    @GET("/itinerary/v2/itineraries/{id}/revisions/{revisionId}")
    suspend fun getRevision(
        @Path("id") id: String,
        @Path("revisionId") revisionId: String,
    ): DraftItineraryResponse

    @POST("/itinerary/v2/itineraries/{id}/publish")
    suspend fun publish(
        @Path("id") id: String,
    ): PublishedItineraryResponse

    @POST("/itinerary/v2/itineraries/{id}/renew")
    suspend fun renew(
        @Path("id") id: String,
    ): DraftItineraryResponse

    /**
     * This is a POST, so the status request goes in the body and not in the URL.
     */
    @POST("/itinerary/v2/itineraries/status")
    suspend fun getStatus(
        @Body request: ItineraryStatusRequest,
    ): ItineraryStatusResponse

    @POST("/itinerary/v2/itineraries/status/me")
    suspend fun getMyStatuses(
        @Body request: MyItineraryStatusRequest,
    ): ItineraryStatusResponse

    @DELETE("/itinerary/v2/itineraries/{id}")
    suspend fun removeItinerary(
        @Path("id") id: String,
    )

    @GET("/itinerary/v2/users/{userId}/regions")
    suspend fun getItineraryRegions(
        @Path("userId") userId: String,
    ): ItineraryRegions

    @GET("/itinerary/v2/itineraries/{id}/share")
    suspend fun getItineraryShareInfo(
        @Path("id") id: String,
    ): ItineraryShareInfo

    /**
     * The itinerary id goes in the path, while tripId and applyType go out as trip_id and
     * apply_type query parameters, sent as given.
     */
    @POST("/itinerary/v2/itineraries/{id}/apply")
    suspend fun applyItinerary(
        @Path("id") itineraryId: String,
        @Query("trip_id") tripId: String,
        @Query("apply_type") applyType: String,
    )

    @POST("/itinerary/v2/reactions")
    suspend fun postReactions(
        @Body request: ReactionsRequest,
    )

    /**
     * A DELETE here sends no body, so the reaction to remove is named by resource_id,
     * resource_type and type in the query.
     */
    @DELETE("/itinerary/v2/reactions")
    suspend fun deleteReactions(
        @Query("resource_id") itineraryId: String,
        @Query("resource_type") resourceType: String,
        @Query("type") type: String,
    )
}
