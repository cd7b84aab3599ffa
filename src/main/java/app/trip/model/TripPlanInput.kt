/*
 * Gathers optional geotags, dates, a Trip and a preventDeleteTrip flag; every field defaults to
 * null, so callers pass only what they set.
 */
package app.trip.model

import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Trip

data class TripPlanInput(
    val geotags: List<NamedGeotag>? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val suggestedDate: String? = null,
    val trip: Trip? = null,
    val preventDeleteTrip: Boolean? = null
) {
    override fun toString(): String =
        "Input(geotags=$geotags, startDate=$startDate, endDate=$endDate, suggestedDate=$suggestedDate, trip=$trip, preventDeleteTrip=$preventDeleteTrip)"
}
