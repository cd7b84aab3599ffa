/*
 * Same shape as TripOutput but Serializable; toString also prints the label Output.
 */
package app.trip.model

import com.telretec.triple.api.model.response.Trip
import java.io.Serializable

data class TripWrapper(
    val trip: Trip
): Serializable {
    override fun toString(): String = "Output(trip=$trip)"
}
