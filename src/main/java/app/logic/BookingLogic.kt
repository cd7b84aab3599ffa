/*
 * Turns booked flights into trip plans and fetches flight and hotel bookings, filtered by date and
 * booking state. addBookedFlightsToTripPlan sends one concurrent request per flight. It picks the
 * domestic or international call from the isDomestic flag, which getFlightBookings sets on each
 * fetched flight. The hotel queries drop canceling and canceled bookings and order results with
 * the nested comparators. The only state the class holds is the client.
 */
package app.logic

import api.BookedFlightService
import app.util.DateUtils2.format
import app.util.DateUtils2.parseDate
import com.telretec.triple.api.model.request.DomesticBookedFlightToTripPlanRequest
import com.telretec.triple.api.model.request.IntlBookedFlightToTripPlanRequest
import com.telretec.triple.api.model.response.AirBookingState
import com.telretec.triple.api.model.response.BookedFlight
import com.telretec.triple.api.model.response.HotelBooking
import com.telretec.triple.api.model.response.HotelBookingState
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.util.Date
import kotlin.math.abs

class BookingLogic(private val client: BookedFlightService) {

    suspend fun addBookedFlightsToTripPlan(tripId: String, flights: List<BookedFlight>): Result<List<Long>> = coroutineScope {
        // 1. 각 항공권 정보를 실제 네트워크 요청(Deferred)으로 변환합니다.
        val deferredRequests = flights.map { flight ->
            if (flight.isDomestic) {
                // Each request is wrapped in runCatching, so a failing call becomes a failed
                // Result instead of cancelling the other requests in coroutineScope.
                async {
                    runCatching {
                        client.createDomesticTripPlansFromFlights(
                            DomesticBookedFlightToTripPlanRequest(
                                bookingId = flight.bookingId,
                                tripId = tripId
                            )
                        )
                    }
                }
            } else {
                async {
                    runCatching {
                        client.createIntlTripPlansFromFlights(
                            IntlBookedFlightToTripPlanRequest(
                                orderId = flight.bookingId,
                                tripId = tripId
                            )
                        )
                    }
                }
            }
        }

        // 2. 모든 네트워크 요청이 완료될 때까지 기다리며 결과를 가져옵니다.
        val finalResult = deferredRequests.awaitAll()

        // 3. 모든 요청이 실패했다면 첫 번째 오류를 반환합니다.
        val error = finalResult.firstOrNull { it.isFailure }?.exceptionOrNull()
        // Failure is returned only when every request failed: with three flights and two failures,
        // the result is a success holding the ids of the one that worked. For an empty flight
        // list, all() is true but error is null, so the result is an empty success.
        if (finalResult.all { it.isFailure }) {
            error?.let {
                return@coroutineScope Result.failure(it)
            }
        }

        // 4. 성공한 요청의 결과에서 데이터를 추출합니다.
        val planIds = ArrayList<Long>().apply {
            // Failed results add nothing through getOrElse, and the ids keep the order of the
            // flights list.
            finalResult.forEach { result ->
                addAll(result.getOrElse { emptyList() })
            }
        }

        Result.success(planIds)
    }

    /**
     * Keeps bookings whose stay covers planDate, with both ends inclusive. It sorts them by how
     * close check-in is to planDate and returns the nearest one whose hotelId matches, or null if
     * none matches.
     */
    suspend fun findHotelBooking(hotelId: String?, planDate: Date): HotelBooking? {
        return client.getHotelBookings()
            .filter { planDate <= it.checkOut && planDate >= it.checkIn }
            .filter { it.state != HotelBookingState.CANCELING && it.state != HotelBookingState.CANCELED }
            .sortedWith(NearestCheckInComparator(planDate))
            .firstOrNull { hotel -> hotel.hotelId == hotelId }
    }

    suspend fun getFlightBookings(start: Date?, end: Date?): Map<String, List<BookedFlight>> {
        // Both order lists are fetched concurrently. If either fetch throws, the exception leaves
        // coroutineScope and the other fetch is cancelled.
        val flightBookingGroup = coroutineScope {
            awaitAll(
                async {
                    client.getIntlFlightOrders().incomingOrderList.onEach { it.isDomestic = false }
                },
                async {
                    client.getDomesticFlightBookings().incomingOrderList.onEach { it.isDomestic = true }
                }
            )
        }.flatten().sortedWith(DepartureTimeComparator())

        // A booking is kept only if departureAt parses as yyyy-MM-dd. The date range applies only
        // when both bounds are non-null and includes both ends. Since sorting happens first, each
        // group keeps its departure order.
        return flightBookingGroup.filter { booking ->
            val date = parseDate(booking.departureAt, "yyyy-MM-dd")
            (date != null && (start == null || end == null || date in start..end))
                    && booking.status != AirBookingState.CANCEL
        }.groupBy { booking ->
            parseDate(booking.departureAt, "yyyy-MM-dd")?.let { date ->
                format(date, "yyyy.MM.dd")
            } ?: ""
        }.filterKeys { it.isNotEmpty() }
    }

    suspend fun getHotelBookings(start: Date?, end: Date?): List<HotelBooking> {
        // The check-in bounds are ignored unless both start and end are given, and both ends are
        // inclusive.
        return client.getHotelBookings()
            .sortedWith(CheckInTimeComparator())
            .filter { booking ->
                (start == null || end == null) || (booking.checkIn >= start && booking.checkIn <= end)
            }
            .filter { it.state != HotelBookingState.CANCELING && it.state != HotelBookingState.CANCELED }
    }

    class NearestCheckInComparator(
        private val planDate: Date
    ) : Comparator<HotelBooking> {
        override fun compare(a: HotelBooking, b: HotelBooking): Int {
            // Uses the absolute millisecond distance, so a check-in one day before planDate ties
            // with one a day after. The stable sort then keeps the service's order for those two.
            val aDiff = abs(planDate.time - a.checkIn.time)
            val bDiff = abs(planDate.time - b.checkIn.time)
            return compareValues(aDiff, bDiff)
        }
    }

    class DepartureTimeComparator : Comparator<BookedFlight> {
        override fun compare(a: BookedFlight, b: BookedFlight): Int {
            return compareValues(a.departureAt, b.departureAt)
        }
    }

    class CheckInTimeComparator : Comparator<HotelBooking> {
        override fun compare(a: HotelBooking, b: HotelBooking): Int {
            return compareValues(a.checkIn, b.checkIn)
        }
    }
}
