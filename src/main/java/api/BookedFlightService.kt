/*
 * Declares suspend Retrofit calls that read the user's international flight orders, domestic
 * flight bookings and hotel reservations, and post booked flights to create trip plans. Both
 * create calls return the response body as a list of Long values.
 */
package api

import com.telretec.triple.api.model.request.DomesticBookedFlightToTripPlanRequest
import com.telretec.triple.api.model.request.IntlBookedFlightToTripPlanRequest
import com.telretec.triple.api.model.response.BookedFlightsResponse
import com.telretec.triple.api.model.response.HotelBooking
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 예약된 항공편 관련 API 서비스
 *
 * 국내/국제 항공편 예약 조회, 호텔 예약 조회 및 여행 계획 생성 기능을 제공합니다.
 */
interface BookedFlightService {
    @GET("/air/intl/booking/my-reservations/orders")
    suspend fun getIntlFlightOrders(): BookedFlightsResponse

    @GET("/air/domestic/booking/my-reservations/bookings")
    suspend fun getDomesticFlightBookings(): BookedFlightsResponse

    @GET("/amantani/hotel-reservations")
    suspend fun getHotelBookings(): List<HotelBooking>

    /**
     * Each flight kind has its own route and request type. The international request goes only to
     * the intl path and the domestic one only to the domestic path.
     */
    @POST("/air/intl/booking/trip-plans")
    suspend fun createIntlTripPlansFromFlights(
        @Body request: IntlBookedFlightToTripPlanRequest
    ): List<Long>

    @POST("/air/domestic/booking/trip-plans")
    suspend fun createDomesticTripPlansFromFlights(
        @Body request: DomesticBookedFlightToTripPlanRequest
    ): List<Long>
}
