/*
 * Turns a trip's yyyy.MM.dd start and end strings into dates once at construction, then derives an
 * inclusive day count, a single-day flag and per-day labels; the companion formats any two dates
 * as a month range.
 */
package app.config

import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.util.DateUtil
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class TripDateRange(
    localStartDate: String?,
    localEndDate: String?,
) {

    constructor(trip: Trip) : this(trip.localStartDate, trip.localEndDate)

    val startDate: LocalDate
    val endDate: LocalDate

    private val dayCount: Int
    val numberOfDays: Int
    val isSingleDay: Boolean

    /**
     * Day is 1-based, so day 1 is startDate; the year appears only when the date falls outside the
     * current year.
     */
    fun formatDayLabel(day: Number, locale: Locale = Locale.getDefault()): String {
        val date = startDate.plusDays(day.toLong() - 1)
        return if (LocalDate.now().year == date.year) {
            date.format(DateTimeFormatter.ofPattern("M.d/E", locale))
        } else {
            date.format(DateTimeFormatter.ofPattern("y.M.d/E", locale))
        }
    }

    init {
        // A missing date on either side makes the range a single day starting today.
        if (localStartDate == null || localEndDate == null) {
            startDate = LocalDate.now()
            endDate = startDate
        } else {
            startDate = DateUtil.parseDate(localStartDate, "yyyy.MM.dd")
            endDate = DateUtil.parseDate(localEndDate, "yyyy.MM.dd")
        }
        dayCount = DateUtil.daysBetweenDates(startDate, endDate).toInt()
        // Both ends count, so equal dates give dayCount 0 and numberOfDays 1.
        numberOfDays = dayCount + 1
        // Compares the raw strings, so two null dates also count as a single day.
        isSingleDay = localStartDate == localEndDate
    }

    companion object {
        fun formatDateRange(startDate: LocalDate, endDate: LocalDate): String {
            val startFormatted = startDate.format(DateTimeFormatter.ofPattern("yy.MM"))
            val endFormatted = endDate.format(DateTimeFormatter.ofPattern("yy.MM"))
            return if (startFormatted != endFormatted) {
                "$startFormatted - $endFormatted"
            } else {
                startFormatted
            }
        }
    }
}
