/*
 * Declares callbacks for saving or deleting a trip, identified by its trip id.
 */
package app.analytics.events

interface TripEventListener {
    fun onTripSaved(tripId: String)

    fun onTripDeleted(tripId: String)
}
