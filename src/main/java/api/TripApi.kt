/*
 * Defines the trip endpoints: listing and paging, creating, cloning and deleting trips, and
 * changing a trip's destination, schedule or title. Most writes return the updated Trip, so
 * callers can refresh from the response without a second read. Paging goes through the page_idx
 * and page_size query parameters, and Retrofit drops any of them that are null.
 */
package api

import com.telretec.triple.api.model.request.TrackingsRequest
import com.telretec.triple.api.model.request.TripGeotagRequest
import com.telretec.triple.api.model.request.TripRequest
import com.telretec.triple.api.model.request.TripScheduleRequest
import com.telretec.triple.api.model.request.TripTitleRequest
import com.telretec.triple.api.model.response.CurrencyExchangeRates
import com.telretec.triple.api.model.response.Paginated
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripStatusMessage
import com.telretec.triple.api.model.response.TripToRegisterStatus

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TripApi {

    /**
     * Shares GET /trips with getTrips. Here size is required and page is optional, so a null page
     * sends only page_size.
     */
    @GET("/trips")
    suspend fun listTrips(
        @Query("page_idx") page: Int? = null,
        @Query("page_size") size: Int,
    ): Paginated<Trip>

    @POST("/trips")
    suspend fun createTrip(
        @Body request: TripRequest,
    ): Trip

    @GET("/trips/{id}")
    suspend fun getTrip(
        @Path("id") id: String,
    ): Trip

    @DELETE("/trips/{id}")
    suspend fun deleteTrip(
        @Path("id") id: String,
    )

    @GET("/trips/{tripId}/itineraries/check")
    suspend fun checkRegisterStatus(
        @Path("tripId") tripId: String,
    ): TripToRegisterStatus

    /**
     * Each null filter is omitted on its own, so a call can send a latitude without a longitude.
     */
    @GET("/trips/{tripId}/status-message")
    suspend fun getStatusMessage(
        @Path("tripId") tripId: String,
        @Query("geotag_id") geotagId: String? = null,
        @Query("geotag_type") geotagType: String? = null,
        @Query("lat") latitude: Double? = null,
        @Query("lon") longitude: Double? = null,
    ): TripStatusMessage

    @PUT("/trips/{id}/destination")
    suspend fun updateDestination(
        @Path("id") id: String,
        @Body request: TripGeotagRequest,
    ): Trip

    @POST("/trips/upcoming/geotags")
    suspend fun createUpcomingGeotag(
        @Body request: TripGeotagRequest,
    ): Trip

    @PUT("/trips/{id}/schedule")
    suspend fun updateSchedule(
        @Path("id") id: String,
        @Body request: TripScheduleRequest,
    ): Trip

    /**
     * Here page is required, while the geotag filters, size and sort_by are optional.
     */
    @GET("/trips")
    suspend fun getTrips(
        @Query("geotag_id") geotagId: String? = null,
        @Query("geotag_type") geotagType: String? = null,
        @Query("page_idx") page: Int,
        @Query("page_size") size: Int? = null,
        @Query("sort_by") sortType: String? = null,
    ): Paginated<Trip>

    @GET("/trips/currency/{currency}")
    suspend fun getCurrencyExchangeRates(
        @Path("currency") currency: String,
    ): CurrencyExchangeRates

    /**
     * The POST carries the geotag in the body, while paging stays in the query string.
     */
    @POST("/trips/geotags/contains")
    suspend fun getTripsContainingGeotag(
        @Body request: TripGeotagRequest,
        @Query("page_idx") page: Int? = null,
        @Query("page_size") size: Int? = null,
    ): Paginated<Trip>

    /**
     * The poiId argument fills the {id} path segment.
     */
    @PUT("/trips/found/{id}")
    suspend fun markTripFound(
        @Path("id") poiId: String,
    )

    @GET("/trips/upcoming")
    suspend fun getUpcomingTrips(
        @Query("page_idx") page: Int? = null,
        @Query("page_size") size: Int? = null,
    ): Paginated<Trip>

    @PUT("/trips/{id}/trip-title")
    suspend fun updateTripTitle(
        @Path("id") tripId: String,
        @Body request: TripTitleRequest,
    )

    /**
     * Takes the same title request as updateTripTitle, but returns the new Trip.
     */
    @POST("/trips/{id}/clone")
    suspend fun cloneTrip(
        @Path("id") tripId: String,
        @Body request: TripTitleRequest,
    ): Trip

    @PUT("/trips/tracked")
    suspend fun updateTrackedTrips(@Body request: TrackingsRequest)

    /**
     * type is a required query parameter. The call returns nothing, so success shows only as the
     * absence of an exception.
     */
    @PUT("/trips/{id}/select")
    suspend fun selectTrip(
        @Path("id") tripId: String,
        @Query("type") type: String,
    )
}
