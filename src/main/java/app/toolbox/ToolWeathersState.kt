/*
 * Holds one forecast list, whether it is hourly, and the trip status, as published by
 * applyWeathers.
 */
package app.toolbox

import com.telretec.triple.api.model.response.Trip.TripStatus
import com.telretec.triple.api.model.response.Weather

data class ToolWeathersState(
        val isHourly: Boolean,
        val status: TripStatus?,
        val weathers: List<Weather>
) {
    override fun toString() = "ToolWeathers(isHourly=$isHourly, status=$status, weathers=$weathers)"
}
