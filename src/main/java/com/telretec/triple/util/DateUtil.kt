/*
 * Parses date strings into LocalDate and counts whole days between dates or until a date, and also
 * reports month length. daysBetween parses both strings with parseDate and then delegates to
 * daysBetweenDates. parseDateOrNull wraps parseDate so that null, empty or unparsable input gives
 * null instead of an exception.
 */
package com.telretec.triple.util

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import app.logging.Logger

object DateUtil {

    @JvmStatic
    fun daysBetween(
        start: String,
        end: String,
        pattern: String = FORMAT_DATE,
    ): Long {
        // A parse failure on either string propagates as an exception.
        val startDate = parseDate(start, pattern)
        val endDate = parseDate(end, pattern)

        return daysBetweenDates(startDate, endDate)
    }

    @JvmStatic
    fun daysBetweenDates(
        start: LocalDate,
        end: LocalDate
    ): Long {
        // The count is signed: 2024-03-10 to 2024-03-01 gives -9.
        return ChronoUnit.DAYS.between(start, end)
    }

    @JvmStatic
    fun daysUntil(date: LocalDate): Long {
        // Today is taken in the system default zone, and past dates give negative counts.
        return ChronoUnit.DAYS.between(LocalDate.now(), date)
    }

    fun lengthOfMonth(localDate: LocalDate): Int {
        // For 2024-02-15 this is 29; for 2023-02-15 it is 28.
        return YearMonth
            .from(localDate)
            .atEndOfMonth()
            .dayOfMonth
    }

    @JvmStatic
    fun parseDate(
        date: String,
        pattern: String
    ): LocalDate = LocalDate.parse(date, DateTimeFormatter.ofPattern(pattern))

    fun parseDateOrNull(
        date: String?,
        pattern: String
    ): LocalDate? {
        return if (date.isNullOrEmpty()) {
            null
        } else {
            try {
                parseDate(date, pattern)
            } catch (t: Throwable) {
                Logger.log(t)
                null
            }
        }
    }

    private const val FORMAT_DATE = "yyyy-MM-dd"
}
