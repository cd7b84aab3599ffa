/*
 * Date helpers built on java.util.Calendar and commons-lang FastDateFormat count calendar days,
 * format dates and date ranges, parse strings, and compare a date with today or tomorrow. String
 * ranges go through parseDate, then formatDateRange or its weekday variant, which call daysBetween
 * to spot a single-day range and formatInZone for each end. Formatting returns null for a null
 * date, and parseDate returns null instead of throwing. Every method builds its own Calendar, so
 * no state is shared between calls.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import annotations.Hidden

import org.apache.commons.lang3.time.DateUtils
import org.apache.commons.lang3.time.FastDateFormat

object DateUtils2 {
    /**
     * Copies date into a new Calendar in the default zone and truncates it to midnight, so later
     * comparisons ignore the time of day.
     */
    private fun startOfDay(date: Date): Calendar {
        val cal = Calendar.getInstance()
        cal.time = date
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal
    }

    @Hidden
    @JvmStatic
    fun daysBetween(startDate: Date, endDate: Date): Int {
        // dayCount is true only when start is strictly before end; the earlier date is always the
        // one walked forward, so the loop ends, and the flag only sets the sign.
        val dayCount = startDate.before(endDate)
        val d1 = if (dayCount) {
            startOfDay(startDate)
        } else {
            startOfDay(endDate)
        }
        var d2 = if (dayCount) {
            startOfDay(endDate)
        } else {
            startOfDay(startDate)
        }
        var count: Int = 0
        // Counts midnights one day at a time: start at 10:00 and end at 08:00 two days later gives
        // 2, swapping them gives -2, and two times on the same day give 0. The cost grows with the
        // span.
        while (d1.before(d2)) {
            d1.add(Calendar.DAY_OF_MONTH, 1)
            if (dayCount) {
                count++
            } else {
                count--
            }
        }
        return count
    }

    @JvmStatic
    fun format(date: Date?, format: String): String? {
        // Uses the default zone that formatInZone reads from a new Calendar at call time.
        return formatInZone(date, format = format)
    }

    @JvmStatic
    fun formatInZone(date: Date?, timeZone: TimeZone? = Calendar.getInstance().timeZone, format: String): String? {
        return date?.let {
            // FastDateFormat.getInstance caches formatters per pattern and zone, so repeated calls
            // do not rebuild one.
            FastDateFormat.getInstance(format, timeZone).format(date)
        }
    }

    @JvmStatic
    fun formatDateRange(startDate: Date?, endDate: Date?, showNextYear: Boolean = false): String {
        return if (startDate != null && endDate != null) {
            val cal1 = Calendar.getInstance().apply { time = startDate }
            val cal2 = Calendar.getInstance().apply { time = endDate }
            // The end keeps its year only when showNextYear is set and the ends fall in different
            // calendar years; otherwise it shows month and day only.
            val pattern = if (showNextYear && cal1[Calendar.YEAR] != cal2[Calendar.YEAR]) "yyyy.M.d" else "M.d"
            // A range inside one calendar day collapses to the start date alone; the start always
            // shows its year.
            if (daysBetween(startDate, endDate) == 0) {
                formatInZone(startDate, format = "yyyy.M.d").toString()
            } else {
                "${formatInZone(startDate, format = "yyyy.M.d")} - ${formatInZone(endDate, format = pattern)}"
            }
        } else {
            ""
        }
    }

    /**
     * Same rules as formatDateRange, but the weekday name is appended in the default locale and
     * the separator is ~ with no spaces.
     */
    @JvmStatic
    fun formatDateRangeWithWeekday(startDate: Date?, endDate: Date?, showNextYear: Boolean = false): String {
        return if (startDate != null && endDate != null) {
            val cal1 = Calendar.getInstance().apply { time = startDate }
            val cal2 = Calendar.getInstance().apply { time = endDate }
            val pattern = if (showNextYear && cal1[Calendar.YEAR] != cal2[Calendar.YEAR]) "yyyy.M.d(E)" else "M.d(E)"
            if (daysBetween(startDate, endDate) == 0) {
                formatInZone(startDate, format = "yyyy.M.d(E)").toString()
            } else {
                "${formatInZone(startDate, format = "yyyy.M.d(E)")}~${formatInZone(endDate, format = pattern)}"
            }
        } else {
            ""
        }
    }

    @JvmStatic
    fun formatDateStringRangeWithFormat(
        startDate: String?,
        endDate: String?,
        format: String,
        showNextYear: Boolean = false
    ): String {
        // If either string fails to parse, parseDate gives null and formatDateRange then returns
        // an empty string.
        return if (!startDate.isNullOrBlank() && !endDate.isNullOrBlank()) {
            formatDateRange(parseDate(startDate, format), parseDate(endDate, format), showNextYear)
        } else {
            ""
        }
    }

    @JvmStatic
    fun formatDateStringRange(startDate: String?, endDate: String?, showNextYear: Boolean = false): String {
        return if (!startDate.isNullOrBlank() && !endDate.isNullOrBlank()) {
            // Both strings are parsed with the fixed pattern yyyy.MM.dd before formatting.
            formatDateRange(
                parseDate(startDate, "yyyy.MM.dd"),
                parseDate(endDate, "yyyy.MM.dd"),
                showNextYear
            )

        } else {
            ""
        }
    }

    /**
     * showNextYear has no default here, so Kotlin callers must pass it.
     */
    @JvmStatic
    fun formatDateStringRangeWithWeekday(startDate: String?, endDate: String?, showNextYear: Boolean): String {
        return if (!startDate.isNullOrBlank() && !endDate.isNullOrBlank()) {
            formatDateRangeWithWeekday(
                parseDate(startDate, "yyyy.MM.dd"),
                parseDate(endDate, "yyyy.MM.dd"),
                showNextYear
            )
        } else {
            ""
        }
    }

    @JvmStatic
    fun isSameDayInZone(date: Date?, timeZone: TimeZone? = TimeZone.getDefault()): Boolean {
        if (date == null) return false

        // Reads today's year, month and day in timeZone first, then the same fields of date in
        // that zone, so the result is true only when date falls on the current day there.
        val cal = Calendar.getInstance()
        cal.timeZone = timeZone

        val y1 = cal.get(Calendar.YEAR)
        val m1 = cal.get(Calendar.MONTH)
        val d1 = cal.get(Calendar.DAY_OF_MONTH)

        cal.time = date

        return y1 == cal.get(Calendar.YEAR) &&
                m1 == cal.get(Calendar.MONTH) &&
                d1 == cal.get(Calendar.DAY_OF_MONTH)
    }

    @JvmStatic
    fun parseDate(string: String?, format: String): Date? {
        // A blank string or format returns null without trying either parser.
        if (string.isNullOrBlank() || format.isBlank()) return null

        return try {
            FastDateFormat
                .getInstance(format, TimeZone.getDefault())
                .parse(string)
        } catch (e1: Exception) {
            // Fallback: SimpleDateFormat with the default locale and zone is lenient by default,
            // so it may accept input the first parser rejected; any failure here ends in null.
            try {
                val sdf = SimpleDateFormat(format, Locale.getDefault())
                sdf.parse(string)
            } catch (e2: Exception) {
                null
            }
        }
    }

    @JvmStatic
    fun parseDateOrThrow(string: String, format: String): Date {
        // Same first parser as parseDate but with no fallback, so a ParseException reaches the
        // caller.
        return FastDateFormat
            .getInstance(format, TimeZone.getDefault())
            .parse(string)
    }

    /**
     * Reads the day of month in timeZone, which can differ from the default zone near midnight.
     */
    fun getDayOfMonth(date: Date, timeZone: TimeZone?): Int {
        val calendar = Calendar.getInstance().apply {
            this.timeZone = timeZone
            this.time = date
        }
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    fun isBeforeToday(date: Date): Boolean {
        val dateStr = format(date, "yyyy-MM-dd")
        val todayStr = format(Date(), "yyyy-MM-dd")
        // yyyy-MM-dd strings in the default zone sort like dates for four-digit years, so a plain
        // string comparison tells whether date falls on an earlier day; today itself gives false.
        return dateStr != null && todayStr != null && todayStr > dateStr
    }

    fun isSameDay(date1: Date?, date2: Date?): Boolean {
        // Either null gives false; otherwise commons-lang compares era, year and day of year in
        // the default zone.
        return date1 != null && date2 != null && DateUtils.isSameDay(date1, date2)
    }

    fun isTomorrow(date: Date?, timeZone: TimeZone?): Boolean {
        if (date == null) return false
        // Moves the current time one day forward in timeZone and keeps its year, month and day,
        // then loads date into the same calendar so both are read in that zone.
        return Calendar.getInstance().let { cal ->
            cal.timeZone = timeZone
            cal.add(Calendar.DAY_OF_YEAR, 1)
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)
            cal.time = date
            year == cal.get(Calendar.YEAR) &&
                    month == cal.get(Calendar.MONTH) &&
                    day == cal.get(Calendar.DAY_OF_MONTH)
        }
    }
}
