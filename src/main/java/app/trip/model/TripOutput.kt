/*
 * Wraps one non-null Trip; toString prints it under the label Output.
 */
package app.trip.model

import com.telretec.triple.api.model.response.Trip

data class TripOutput(
    val trip: Trip
) {
    override fun toString(): String = "Output(trip=$trip)"
}
