/*
 * Callbacks from booked-flight rows to the hosting screen for toggling and completion.
 */
package com.telretec.triple.feature.booking

interface BookedFlightsListener {
    fun onFlightChecked(item: FlightItem)
    fun onBookingComplete()
}
