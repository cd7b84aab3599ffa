/*
 * Declares callbacks for creating, deleting, editing and opening a trip.
 */
package app.analytics.events

import com.telretec.triple.api.model.response.Trip

interface TripScreenListener {
    fun onCreateClick()

    fun onDeleteClick()

    fun onEditClick()

    fun onTripOpened(trip: Trip)
}
