/*
 * Extension functions let a Date or String call the DateUtils2 format and parse helpers directly,
 * plus a day-offset shortcut over commons-lang DateUtils.
 */
package app.util

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import org.apache.commons.lang3.time.DateUtils

fun Date.format(
    format: String,
    timeZone: TimeZone? = Calendar.getInstance().timeZone
): String? {
    return DateUtils2.formatInZone(this, timeZone, format)
}

fun Date?.formatInZone(timeZone: TimeZone? = Calendar.getInstance().timeZone, format: String): String? =
    DateUtils2.formatInZone(this, timeZone, format)

fun Date.addDays2(amount: Int): Date {
    // commons-lang returns a new Date; the receiver is left unchanged.
    return DateUtils.addDays(this, amount)
}

fun String.parseDate(format: String): Date? {
    return DateUtils2.parseDate(this, format)
}
