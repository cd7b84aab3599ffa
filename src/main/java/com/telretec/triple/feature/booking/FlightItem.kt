/*
 * Wraps one booked flight as a selectable list row and derives its display labels for data
 * binding.
 */
package com.telretec.triple.feature.booking

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.BookedFlight
import com.telretec.triple.api.model.response.TripType
import resources.ResourceIds
import app.util.format
import app.util.parseDate

class FlightItem(
    val flight: BookedFlight,
) : BookingListItem(flight.bookingId.toString()) {

    /**
     * Starts unchecked, and onFlightChecked flips it.
     */
    val checked = ObservableBoolean(false)

    /**
     * Trip types outside the three listed fall back to the unknown label.
     */
    val tripTypeLabelRes = when (flight.tripType) {
        TripType.ONE_WAY -> ResourceIds.oneWayLabel
        TripType.ROUND_TRIP -> ResourceIds.roundTripLabel
        TripType.MULTI_CITY -> ResourceIds.multiCityLabel
        else -> ResourceIds.unknownTripTypeLabel
    }

    val routeLabel = "${flight.departure.cityName}-${flight.arrival.cityName}"

    val airlineRoute = "${flight.airline.name} ・ ${flight.departure.code}-${flight.arrival.code}"

    /**
     * Recomputed on each read, this turns yyyy-MM-dd dates into MM.dd(E). The return date follows
     * " - " only when both dates are non-empty, so an unparseable departure yields an empty label.
     */
    val dateLabel: String
        get() {
            val departDate = flight.departureAt.parseDate("yyyy-MM-dd")?.format("MM.dd(E)")
            val returnDate = flight.returnAt?.let { it.parseDate("yyyy-MM-dd")?.format("MM.dd(E)") }

            return buildString {
                append(departDate.orEmpty())
                if (returnDate != null && departDate.isNullOrEmpty().not() && returnDate.isNotEmpty()) {
                    append(" - ")
                    append(returnDate)
                }
            }
        }
}
