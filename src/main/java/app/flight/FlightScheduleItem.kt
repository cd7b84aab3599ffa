/*
 * Turns a FlightSchedule into display text for one flight. This covers a title naming any
 * operating airline, a localized duration, and a FlightEndpoint for each end. Every value is
 * computed once during construction and stored, so later changes to the source schedule are not
 * reflected. A duration that fails to parse is logged instead of thrown.
 */
package app.flight

import android.content.res.Resources
import app.logging.Logger
import app.res.ResourceIds
import app.util.DateUtils2 as DateUtils
import com.telretec.triple.api.model.response.FlightInfo
import com.telretec.triple.api.model.response.FlightSchedule
import java.time.Duration
import java.util.Calendar

class FlightScheduleItem(
    private val resources: Resources,
    flightSchedule: FlightSchedule,
    val needCheckFlight: Boolean,
    val orderId: String?,
) {

    val flightName: String = flightSchedule.flightName
    val title: String = getTitle(flightSchedule)

    val durationText: String? = flightSchedule.flightDuration?.let { getDurationText(it) }

    val departure: FlightEndpoint = FlightEndpoint(flightSchedule.departure)
    val arrival: FlightEndpoint = FlightEndpoint(flightSchedule.arrival)

    private fun getTitle(flightSchedule: FlightSchedule): String {
        val airlineName = flightSchedule.airline.name
        val operatingAirline = flightSchedule.operatingAirline
        val operatingFlight = flightSchedule.operatingFlight
        // The operating-carrier wording is used only when operatingAirline and operatingFlight are
        // both non-null. Otherwise the title is the airline name alone.
        return if (operatingAirline != null && operatingFlight != null) {
            "$airlineName · ${operatingAirline.name} ${flightSchedule.operatingFlight}에서 운항"
        } else {
            airlineName
        }
    }

    /**
     * Expects an ISO-8601 duration. PT2H35M gives 2 hours and 155 % 60 = 35 minutes. PT45M uses
     * the minutes string with 45, and PT30S gives 0 minutes. Zero or negative durations return
     * null.
     */
    fun getDurationText(flightDuration: String): String? {
        return try {
            val duration = Duration.parse(flightDuration)
            when {
                duration.toHours() > 0 -> {
                    resources.getString(ResourceIds.durationHoursMinutes, duration.toHours(), duration.toMinutes() % 60)
                }
                duration.toMillis() > 0 -> {
                    resources.getString(ResourceIds.durationMinutes, duration.toMinutes())
                }
                else -> null
            }
        } catch (e: Exception) {
            // Any parse or formatting error is logged and yields null, so durationText is left
            // empty.
            Logger.error(e)
            null
        }
    }

    class FlightEndpoint(flightInfo: FlightInfo) {

        val date: String? = getDate(flightInfo.scheduleDate)
        val time: String = flightInfo.scheduleTime
        val cityName: String? = flightInfo.cityName
        val airportName: String = flightInfo.airport.nameWithIata
        val airportNameEn: String? = flightInfo.airport.nameEn
        val terminal: String = flightInfo.terminal

        private fun getDate(dateString: String): String? {
            // An unparsable date leaves this endpoint's date null.
            val date = DateUtils.parseDate(dateString, "yyyy-MM-dd") ?: return null

            val currentYearCalendar = Calendar.getInstance()
            val targetYearCalendar = Calendar.getInstance().apply {
                time = date
            }
            // Dates in the current calendar year drop the year from the pattern, and other dates
            // keep it. Both patterns end with the weekday.
            val pattern = if ((currentYearCalendar[Calendar.YEAR] == targetYearCalendar[Calendar.YEAR])) {
                "M.d/E"
            } else {
                "yyyy.M.d/E"
            }

            return DateUtils.format(date, format = pattern)
        }
    }
}
