/*
 * Wraps the injected FlightApi for flight schedules. The create and update calls gather the loose
 * flight fields into a FlightScheduleRequest through one private builder, then send it to the API
 * with either a trip and day or a schedule id. The remaining methods pass reads and searches
 * straight to the API and return its results unchanged. The flight field is filled by injection
 * and must be set before any method runs.
 */
package app.logic

import api.FlightApi
import com.telretec.triple.api.model.request.FlightScheduleRequest
import com.telretec.triple.api.model.response.Airline
import com.telretec.triple.api.model.response.Airport
import com.telretec.triple.api.model.response.FlightSchedule
import com.telretec.triple.api.model.response.FlightSearch
import com.telretec.triple.api.model.response.Plan
import javax.inject.Inject

class FlightScheduleLogic {

    /**
     * Being lateinit, a call made before injection fails with UninitializedPropertyAccessException
     * rather than a null error.
     */
    @Inject
    lateinit var flight: FlightApi

    suspend fun createFlightSchedule(
        tripId: String,
        day: Int,
        flightId: Long?,
        flightName: String?,
        airlineId: Long?,
        departureAirportId: Long?,
        arrivalAirportId: Long?,
        departureDateTime: String?,
        arrivalDateTime: String?,
        memo: String? = null,
        attachments: List<String>? = null
    ): List<Plan> {
        // The new schedule is keyed by trip and day, and the API answers with a list of plans
        // rather than the single schedule.
        return flight.createFlightSchedule(
            tripId,
            day,
            createFlightScheduleRequest(
                flightId,
                flightName,
                airlineId,
                departureAirportId,
                arrivalAirportId,
                departureDateTime,
                arrivalDateTime,
                memo,
                attachments
            )
        )
    }

    /**
     * The update call takes no memo or attachments, so the builder's null defaults are sent for
     * both.
     */
    suspend fun updateFlightSchedule(
        scheduleId: Long,
        flightId: Long?,
        flightName: String?,
        airlineId: Long?,
        departureAirportId: Long?,
        arrivalAirportId: Long?,
        departureDate: String?,
        arrivalDate: String?
    ): FlightSchedule {
        return flight.updateFlightSchedule(
            scheduleId,
            createFlightScheduleRequest(
                flightId,
                flightName,
                airlineId,
                departureAirportId,
                arrivalAirportId,
                departureDate,
                arrivalDate
            )
        )
    }

    /**
     * Every argument is passed by position, and several neighbours share a type (three Long? ids,
     * two date strings). Reordering parameters here or in the callers would silently swap values
     * such as the departure and arrival airport ids.
     */
    private fun createFlightScheduleRequest(
        flightId: Long?,
        flightName: String?,
        airlineId: Long?,
        departureAirportId: Long?,
        arrivalAirportId: Long?,
        departureDateTime: String?,
        arrivalDateTime: String?,
        memo: String? = null,
        attachments: List<String>? = null
    ): FlightScheduleRequest {
        return FlightScheduleRequest(
            flightId,
            flightName,
            airlineId,
            departureAirportId,
            arrivalAirportId,
            departureDateTime,
            arrivalDateTime,
            memo,
            attachments
        )
    }

    suspend fun getFlightSchedule(scheduleId: Long): FlightSchedule = flight.getFlightSchedule(scheduleId)

    suspend fun searchFlights(airlineId: Long, flightNumber: String, flightData: String): List<FlightSearch> {
        return flight.searchFlights(airlineId, flightNumber, flightData)
    }

    suspend fun getSuggestedAirlines(): List<Airline> = flight.getSuggestedAirlines()

    suspend fun searchAirlines(keyword: String): List<Airline> = flight.searchAirlines(keyword)

    suspend fun searchAirports(keyword: String): List<Airport> = flight.searchAirports(keyword)
}
