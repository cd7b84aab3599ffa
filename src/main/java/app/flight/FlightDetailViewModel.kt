/*
 * Backs a flight-entry form through data binding. bindFlights copies an airline and optional
 * departure and arrival infos into observable fields. The airport-name fields and submittable
 * recompute from those fields, so the view updates without extra calls. The ids, IATA code and
 * flight number are held in plain vars and are not observable.
 */
package app.flight

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.util.DateUtils2 as DateUtils
import com.telretec.triple.api.model.response.Airline
import com.telretec.triple.api.model.response.Airport
import com.telretec.triple.api.model.response.FlightInfo

class FlightDetailViewModel {

    val departureAirport = ObservableField<Airport>()
    val arrivalAirport = ObservableField<Airport>()

    val enabled = ObservableBoolean()
    val airlineTitle = ObservableField<String>()
    /**
     * Passing departureAirport as a dependency makes this field notify whenever that airport is
     * set. get() then returns the airport's nameWithIata, or null when no airport is set.
     */
    val departureAirportName = object : ObservableField<String>(departureAirport) {
        override fun get(): String? {
            return departureAirport.get()?.nameWithIata
        }
    }
    val departureDate = ObservableField<String>()
    val departureTime = ObservableField<String>()
    val arrivalAirportName = object : ObservableField<String>(arrivalAirport) {
        override fun get(): String? {
            return arrivalAirport.get()?.nameWithIata
        }
    }
    val arrivalDate = ObservableField<String>()
    var arrivalTime = ObservableField<String>()
        private set

    /**
     * The constructor lists six fields, and a change to any of them sends bound views a change
     * notice. The value itself is never stored; each get() computes it fresh through canSubmit.
     */
    val submittable = object : ObservableBoolean(airlineTitle, departureDate, departureAirport, departureTime,
        arrivalAirport, arrivalTime) {
        override fun get(): Boolean {
            return canSubmit()
        }
    }

    var selectedId: Long? = null
    var airlineId: Long? = null
    var iata: String? = null
    var flightNumber: String? = null

    var departureClickListener = View.OnClickListener {
        onDepartureClick(it)
    }

    var arrivalClickListener = View.OnClickListener {
        onArrivalClick(it)
    }

    var airlineClickListener = View.OnClickListener {
        onAirlineClick(it)
    }

    var submitClickListener = View.OnClickListener {
        onSubmitClick(it)
    }
    var departureTimeClickListener = View.OnClickListener {
        onDepartureTimeClick(it)
    }
    var arrivalTimeClickListener = View.OnClickListener {
        onArrivalTimeClick(it)
    }
    private fun onDepartureTimeClick(view: View) {
    }
    var dateClickListener = View.OnClickListener {
        onDateClick(it)
    }
    var infoClickListener = View.OnClickListener {
        onInfoClick(it)
    }

    private fun onInfoClick(view: View) {
    }

    private fun onArrivalTimeClick(view: View) {
    }

    private fun onDateClick(view: View) {
    }

    private fun onAirlineClick(view: View) {
    }

    private fun onArrivalClick(view: View) {
    }

    private fun onSubmitClick(view: View) {
    }

    private fun onDepartureClick(view: View) {
    }

    /**
     * fallbackDate fills in a date whenever its FlightInfo or that info's scheduleDate is null,
     * and it must be in yyyy-MM-dd form to parse. A null departure or arrival leaves that airport
     * and time null, so canSubmit returns false.
     */
    fun bindFlights(flightNumber: String?, airline: Airline, departure: FlightInfo?, arrival: FlightInfo?, fallbackDate: String) {
        airlineId = airline.id
        iata = airline.iata
        this.flightNumber = flightNumber

        // With nameKo X, iata AB and flight number 123, the title is X(AB)123. A null flight
        // number gives X(AB).
        airlineTitle.set("${airline.nameKo}(${airline.iata})${flightNumber.orEmpty()}")

        departureDate.set(DateUtils.format(DateUtils.parseDate(departure?.scheduleDate ?: fallbackDate, "yyyy-MM-dd"), format = "yyyy.MM.dd"))

        departureAirport.set(departure?.airport)
        departureTime.set(departure?.scheduleTime)

        arrivalAirport.set(arrival?.airport)
        arrivalDate.set(DateUtils.format(DateUtils.parseDate(arrival?.scheduleDate ?: fallbackDate, "yyyy-MM-dd"), format = "yyyy.MM.dd"))
        arrivalTime.set(arrival?.scheduleTime)
    }

    /**
     * Prefers the arrival date and falls back to the departure date only when the arrival date is
     * null.
     */
    fun getDisplayDate(): String? {
        return arrivalDate.get() ?: departureDate.get()
    }

    /**
     * The checks run in order, and the first missing value returns false. A blank string counts as
     * missing, the same as null.
     */
    fun canSubmit(): Boolean {
        if (airlineTitle.get().isNullOrBlank()) return false
        if (departureDate.get().isNullOrBlank()) return false
        if (departureAirport.get() == null) return false
        if (departureTime.get().isNullOrBlank()) return false
        if (arrivalAirport.get() == null) return false
        if (arrivalTime.get().isNullOrBlank()) return false
        return true
    }
}
