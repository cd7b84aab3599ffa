/*
 * Receives trip taps and long taps with their positions, plus dialog show, close, cancel and
 * confirm events.
 */
package app.actions

import com.telretec.triple.api.model.response.Trip

interface TripActionListener {
    fun onDialogShown()

    fun onDialogClosed()

    fun onTripClick(trip: Trip, position: Int)

    fun onTripLongClick(trip: Trip, position: Int)

    fun onDialogCancel()

    fun onDialogConfirm()
}
