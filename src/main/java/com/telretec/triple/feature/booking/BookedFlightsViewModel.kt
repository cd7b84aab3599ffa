/*
 * Backs a screen that lists booked flights under group headers, lets the user pick some, and adds
 * the picks to a trip plan. Loading fills flightItems; addFlight and removeFlight edit the shared
 * selectedFlights set and publish its size to bookedCount; submit sends the selection and
 * publishes the returned ids or passes failures to errorHandler.
 */
package com.telretec.triple.feature.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.telretec.triple.api.model.response.BookedFlight
import java.util.Date
import kotlinx.coroutines.launch
import app.logic.BookingLogic
import app.loading.LoadingState

class BookedFlightsViewModel(
    private val logic: BookingLogic,
) : BaseViewModel() {

    val bookedCount = MutableLiveData<Int>()
    val flightItems = MutableLiveData<List<BookingListItem>>()
    val submittedIds = MutableLiveData<List<Long>>()
    val actionEvents = MutableLiveData<LoadingState>()

    /**
     * A set, so adding an equal flight twice counts it once.
     */
    val selectedFlights = HashSet<BookedFlight>()

    fun getBookedFlights(startDate: Date?, endDate: Date?) {
        addJob(
            viewModelScope.launch(launchContext) {
                val items = ArrayList<BookingListItem>()

                // Each group becomes a header, its flights, then a divider; groups of 3 and 1
                // flights give 5 + 3 = 8 items.
                logic.getFlightBookings(startDate, endDate).forEach { (key, value) ->
                    items.add(HeaderItem(key))
                    items.addAll(value.map { FlightItem(it) })
                    items.add(DividerItem())
                }
                flightItems.value = items
            }
        )
    }

    fun getSubmittedIds(): LiveData<List<Long>> = submittedIds

    fun getFlightItems(): LiveData<List<BookingListItem>> = flightItems

    fun getBookedCount(): LiveData<Int> = bookedCount

    fun getSelectedFlights(): List<BookedFlight> = selectedFlights.toList()

    fun addFlight(flight: BookedFlight) {
        selectedFlights.add(flight)
        bookedCount.value = selectedFlights.size
    }

    fun removeFlight(flight: BookedFlight) {
        selectedFlights.remove(flight)
        bookedCount.value = selectedFlights.size
    }

    fun submit(tripId: String) {

        val flights = selectedFlights
            .toList()
            .sortedWith(DepartureAtComparator())

        // An empty selection launches nothing, so submittedIds keeps its old value.
        if (flights.isEmpty()) return

        addJob(
            viewModelScope.launch {
                logic.addBookedFlightsToTripPlan(tripId, flights).fold(
                    onSuccess = { submittedIds.value = it },
                    onFailure = { errorHandler.invoke(it) }
                )
            }
        )
    }

    private class DepartureAtComparator : Comparator<BookedFlight> {

        override fun compare(o1: BookedFlight, o2: BookedFlight): Int {

            // Sorts ascending, so the earliest departure is sent first.
            return compareValues(o1.departureAt, o2.departureAt)
        }
    }
}
