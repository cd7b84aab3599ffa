/*
 * Retrofit endpoints for the lounge lists of reviews and itineraries. Each list has a GET for its
 * filter options, scoped by an optional zone or region ID, and a POST find call that takes its
 * filters in a request body.
 */
package api

import com.telretec.triple.api.model.request.ItineraryListRequest
import com.telretec.triple.api.model.request.ReviewListRequest
import com.telretec.triple.api.model.response.ItineraryListFilters
import com.telretec.triple.api.model.response.LoungeItineraries
import com.telretec.triple.api.model.response.LoungeReviews
import com.telretec.triple.api.model.response.ReviewListFilters
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LoungeApi {

    @POST("/reviews/v2/find")
    suspend fun findLoungeReviews(@Body findRequest: ReviewListRequest): LoungeReviews

    /**
     * A null zoneId or regionId is left out of the query, so passing both as null sends the
     * request with neither.
     */
    @GET("/reviews/v2/resource_types")
    suspend fun getReviewResourceTypes(
        @Query("zone_id") zoneId: String?,
        @Query("region_id") regionId: String?,
    ): ReviewListFilters

    @GET("/itinerary/v2/tags")
    suspend fun getItineraryFilters(
        @Query("zone_id") zoneId: String?,
        @Query("region_id") regionId: String?,
    ): ItineraryListFilters

    @POST("/itinerary/v2/itineraries/find")
    suspend fun findLoungeItineraries(@Body findRequest: ItineraryListRequest): LoungeItineraries
}
