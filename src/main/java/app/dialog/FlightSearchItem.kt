/*
 * Wraps a FlightSearch for a selectable list row, with a selection flag and route and schedule
 * texts built once at construction.
 */
package app.dialog

import androidx.databinding.ObservableBoolean
import app.util.formatInZone
import app.util.parseDate
import com.telretec.triple.api.model.response.FlightSearch
import java.io.Serializable

class FlightSearchItem(
        val flightSearch: FlightSearch,
        val isSelected: ObservableBoolean = ObservableBoolean(false)
) : Serializable {

    val routeText: String

    val scheduleText: String

    init {
        // Both legs are unwrapped with !!, so a missing departure or arrival throws during
        // construction.
        val departure = flightSearch.departure!!
        val arrival = flightSearch.arrival!!
        routeText = """
            ${departure.cityName}(${departure.iata}) -
            ${arrival.cityName}(${arrival.iata})
            """.trimIndent()
        val departureString = "${departure.scheduleDate} ${departure.scheduleTime}"
        val arrivalString = "${arrival.scheduleDate} ${arrival.scheduleTime}"
        // Each leg's date and time are joined and parsed with the pattern yyyy-MM-dd kk:mm, then
        // shown as yyyy.MM.dd kk:mm, with the two legs joined by a dash.
        scheduleText = "${departureString.parseDate("yyyy-MM-dd kk:mm")
                .formatInZone(format = "yyyy.MM.dd kk:mm")} " +
                "- ${arrivalString.parseDate("yyyy-MM-dd kk:mm").formatInZone(format = "yyyy.MM.dd kk:mm")}"
    }
}
