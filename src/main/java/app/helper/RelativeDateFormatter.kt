/*
 * Turns a date into a short label measured against the current clock. Under a minute it shows a
 * fixed "just now" string, under a week a platform relative span in minutes, hours or days, and
 * beyond that an absolute date. The gap is taken as an absolute value, so future dates land in the
 * same buckets as past ones.
 */
package app.helper

import android.content.res.Resources
import android.text.format.DateUtils
import com.telretec.triple.R.string as ResourceIds2
import app.util.DateUtils2
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Formats dates.
 * Shows relative times for recent dates and absolute dates for older entries.
 */
object RelativeDateFormatter {
    @JvmStatic
    fun formatRelativeTime(resources: Resources, date: Date?): CharSequence {
        // A null date gives an empty label rather than an error.
        if (date == null) {
            return ""
        }

        val now = System.currentTimeMillis()
        val dateTime = date.time
        // Because of abs, a date 90 minutes ahead and one 90 minutes behind both fall into the
        // hour bucket.
        val diff = abs(now - dateTime)

        return when {
            diff < TimeUnit.MINUTES.toMillis(1) -> {
                // Less than 1 minute
                resources.getString(ResourceIds2.just_now)
            }
            diff < TimeUnit.HOURS.toMillis(1) -> {
                // Less than 1 hour: relative minutes
                DateUtils.getRelativeTimeSpanString(
                    dateTime,
                    now,
                    DateUtils.MINUTE_IN_MILLIS
                )
            }
            diff < TimeUnit.DAYS.toMillis(1) -> {
                // Less than 1 day: relative hours
                DateUtils.getRelativeTimeSpanString(
                    dateTime,
                    now,
                    DateUtils.HOUR_IN_MILLIS
                )
            }
            // Example: a gap of 30 hours fails the one-day test but passes this one, so it is
            // shown with day granularity.
            diff < TimeUnit.DAYS.toMillis(7) -> {
                // Less than 7 days: relative days
                DateUtils.getRelativeTimeSpanString(
                    dateTime,
                    now,
                    DateUtils.DAY_IN_MILLIS
                )
            }
            else -> {
                // Older than 7 days: Show formatted absolute date
                if (Locale.getDefault() == Locale.KOREA) {
                    // Under the Korean locale the date is printed as year.month.day. A null result
                    // from the helper becomes an empty string.
                    DateUtils2.formatInZone(
                        date,
                        format = "yyyy.MM.dd"
                    ) ?: ""
                } else {
                    DateFormat.getDateInstance(DateFormat.MEDIUM)
                        .format(date)
                }
            }
        }
    }
}
