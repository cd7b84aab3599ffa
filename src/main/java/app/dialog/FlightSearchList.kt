/*
 * Wraps a list of flight searches in a Serializable holder so it can travel where Serializable is
 * required.
 */
package app.dialog

import com.telretec.triple.api.model.response.FlightSearch
import java.io.Serializable

class FlightSearchList(flightSearches: List<FlightSearch>) : Serializable {

    private val flightSearches = flightSearches

    fun getFlightSearches(): List<FlightSearch> {
        return flightSearches
    }

}
