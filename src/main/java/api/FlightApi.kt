/*
 * Retrofit calls for flights: adding a flight to a trip day, reading and editing a flight schedule
 * by its numeric id, and looking up flights by airline, number and date. It can also search
 * airports and airlines, or list suggested airlines. The schedule edits return the updated
 * FlightSchedule, while creation returns a list of Plan.
 */
package api

import com.telretec.triple.api.model.request.FlightScheduleRequest
import com.telretec.triple.api.model.request.MemoRequest
import com.telretec.triple.api.model.response.Airline
import com.telretec.triple.api.model.response.Airport
import com.telretec.triple.api.model.response.FlightSchedule
import com.telretec.triple.api.model.response.FlightSearch
import com.telretec.triple.api.model.response.Plan
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Api class for handling flight data
 */
interface FlightApi {

    /**
     * Unlike the schedule calls below, this one is addressed by trip and day, and it decodes a
     * List<Plan> rather than a FlightSchedule.
     */
    @POST("/trips/{tripId}/days/{day}/flight")
    suspend fun createFlightSchedule(
        @Path("tripId") tripId: String,
        @Path("day") day: Int,
        @Body request: FlightScheduleRequest
    ): List<Plan>

    @GET("/flight/schedules/{scheduleId}")
    suspend fun getFlightSchedule(
        @Path("scheduleId") scheduleId: Long
    ): FlightSchedule

    /**
     * All three search inputs are path segments, so each is required and percent-encoded.
     * flightDate is sent as text in whatever form the caller builds.
     */
    @GET("/flight/search/{airlineId}/{flightNumber}/{flightDate}")
    suspend fun searchFlights(
        @Path("airlineId") airlineId: Long,
        @Path("flightNumber") flightNumber: String,
        @Path("flightDate") flightDate: String
    ): List<FlightSearch>

    /**
     * Reuses the FlightScheduleRequest type from createFlightSchedule, but here the schedule is
     * addressed by scheduleId.
     */
    @PUT("/flight/schedules/{scheduleId}/flight")
    suspend fun updateFlightSchedule(
        @Path("scheduleId") scheduleId: Long,
        @Body flightScheduleRequest: FlightScheduleRequest
    ): FlightSchedule

    /**
     * Sends a MemoRequest to the memo sub-route and still decodes the whole FlightSchedule.
     */
    @PUT("/flight/schedules/{scheduleId}/memo")
    suspend fun updateFlightMemo(
        @Path("scheduleId") scheduleId: Long,
        @Body flightMemoRequest: MemoRequest
    ): FlightSchedule

    @GET("/flight/airports")
    suspend fun searchAirports(
        @Query("keyword") keyword: String
    ): List<Airport>

    @GET("/flight/airlines")
    suspend fun searchAirlines(
        @Query("keyword") keyword: String
    ): List<Airline>

    /**
     * Takes no keyword, unlike searchAirlines.
     */
    @GET("/flight/airlines/suggest")
    suspend fun getSuggestedAirlines(): List<Airline>
}
