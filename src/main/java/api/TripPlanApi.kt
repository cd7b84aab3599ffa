/*
 * Retrofit calls for a trip's plans: reading the whole trip or one day, and creating POI, custom
 * POI, memo, item and day plans. They also edit a plan's memo or time, delete a plan, and request
 * shortest-path ordering or POI recommendations for a day. Single-day and multi-day variants share
 * a path template. They differ only in the type of the path value and in whether one Plan or a
 * List<Plan> is decoded.
 */
package api

import com.telretec.triple.api.model.request.TripPlanItemListRequest
import com.telretec.triple.api.model.request.TripPlanListRequest
import com.telretec.triple.api.model.request.TripPlanPoiRecommendationRequest
import com.telretec.triple.api.model.request.TripPlanRequest
import com.telretec.triple.api.model.request.TripSortDayPlansRequest
import com.telretec.triple.api.model.request.TripUpdateRequest
import com.telretec.triple.api.model.response.Plan
import com.telretec.triple.api.model.response.TripPlan
import com.telretec.triple.api.model.response.TripPlanPoiRecommendation
import com.telretec.triple.api.model.response.TripPlansSharing
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TripPlanApi {
    @GET("/trips/{tripId}/plans")
    suspend fun getTripPlan(@Path("tripId") tripId: String): TripPlan

    /**
     * Sends exactly the same GET as getTripPlan and decodes the same TripPlan type.
     */
    @GET("/trips/{tripId}/plans")
    suspend fun getTripPlanOverview(@Path("tripId") tripId: String): TripPlan

    /**
     * days is inserted as one path segment, and Retrofit percent-encodes characters such as '/' in
     * it. The reply is decoded as a List<Plan> rather than the single Plan of createCustomPoiPlan.
     */
    @POST("/trips/{tripId}/days/{days}/custom_poi")
    suspend fun createCustomPoiPlans(
        @Path("tripId") tripId: String,
        @Path("days") days: String,
        @Body tripPlanRequest: TripPlanRequest
    ): List<Plan>

    /**
     * Retrofit throws IllegalArgumentException when a path value is null, so day must be non-null
     * at call time. The same holds for the other Int? day and Long? planId parameters in this
     * interface.
     */
    @POST("/trips/{tripId}/days/{day}/custom_poi")
    suspend fun createCustomPoiPlan(
        @Path("tripId") tripId: String,
        @Path("day") day: Int?,
        @Body tripPlanRequest: TripPlanRequest
    ): Plan

    @POST("/trips/{tripId}/days/{day}/poi")
    suspend fun createPoiPlan(
        @Path("tripId") tripId: String,
        @Path("day") day: Int?,
        @Body tripPlanRequest: TripPlanRequest
    ): Plan

    @POST("/trips/{tripId}/days/{days}/poi")
    suspend fun createPoiPlans(
        @Path("tripId") tripId: String,
        @Path("days") days: String,
        @Body tripPlanRequest: TripPlanRequest
    ): List<Plan>

    @POST("/trips/{tripId}/days/{day}/memo")
    suspend fun createMemoPlan(
        @Path("tripId") tripId: String,
        @Path("day") day: Int?,
        @Body tripPlanRequest: TripPlanRequest
    ): Plan

    @DELETE("/trips/{tripId}/plans/{planId}")
    suspend fun deletePlan(
        @Path("tripId") tripId: String,
        @Path("planId") planId: Long
    )

    /**
     * Combines query parameters for trip and day with a TripSortDayPlansRequest body, and the
     * plans come back as a List<Plan>.
     */
    @POST("/recommendations/externals/shortest-path-plan")
    suspend fun getShortestPathPlans(
        @Query("tripId") tripId: String,
        @Query("day") day: Int,
        @Body sortByShortestPathRequest: TripSortDayPlansRequest
    ): List<Plan>

    /**
     * Posts a TripPlanItemListRequest to the day's items route and decodes the reply as a
     * List<Plan>.
     */
    @POST("/trips/{tripId}/days/{day}/items")
    suspend fun createItemPlans(
        @Path("tripId") tripId: String,
        @Path("day") day: Int,
        @Body tripPlanList: TripPlanItemListRequest
    ): List<Plan>

    @GET("/trips/{tripId}/days/{day}")
    suspend fun getTripDay(@Path("tripId") tripId: String, @Path("day") day: Int): TripPlan

    /**
     * Posts a TripPlanListRequest directly to the day path, which getTripDay reads with GET.
     */
    @POST("/trips/{tripId}/days/{day}")
    suspend fun createDayPlans(
        @Path("tripId") tripId: String,
        @Path("day") day: Int?,
        @Body tripPlanList: TripPlanListRequest
    ): List<Plan>

    /**
     * updatePlanMemo and updatePlanTime send the same TripPlanRequest type to different sub-routes
     * and discard the response body.
     */
    @PUT("/trips/{tripId}/plan/{planId}/memo")
    suspend fun updatePlanMemo(
        @Path("tripId") tripId: String,
        @Path("planId") planId: Long?,
        @Body tripPlanRequest: TripPlanRequest
    )

    @GET("/trip-meta/{tripId}/share")
    suspend fun getTripPlansSharing(@Path("tripId") tripId: String): TripPlansSharing

    /**
     * PUT on the same /plans path that getTripPlan reads. The TripUpdateRequest body is sent and
     * the reply body is ignored.
     */
    @PUT("/trips/{tripId}/plans")
    suspend fun updateTrip(
        @Path("tripId") tripId: String,
        @Body tripUpdateRequest: TripUpdateRequest
    )

    /**
     * Recommendations come from a separate /labs route rather than the trip path, keyed by trip
     * and day in the path.
     */
    @POST("/labs/externals/recommend/plans/trips/{tripId}/days/{day}/pois")
    suspend fun recommendPoisForDay(
        @Path("tripId") tripId: String,
        @Path("day") day: Int,
        @Body tripPlanPoiRecommendationRequest: TripPlanPoiRecommendationRequest
    ): TripPlanPoiRecommendation

    @PUT("/trips/{tripId}/plan/{planId}/time")
    suspend fun updatePlanTime(
        @Path("tripId") tripId: String,
        @Path("planId") planId: Long?,
        @Body tripPlanRequest: TripPlanRequest
    )
}
