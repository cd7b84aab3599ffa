/*
 * Builds a trip title from a formatted date range, a space, and the geotag names. The names are
 * cut to at most two, with a localized count of the rest appended.
 */
package app.summary

import android.content.Context
import app.config.TripDateRange
import app.di2.AppResources.ResourceIds2
import app.extension2.joinToStringWithLimit
import java.time.LocalDate

object TripTitleFormatter {

    fun buildTitle(context: Context, startDate: LocalDate, endDate: LocalDate, geotagNames: List<String>): String {
        return buildString {
            append(formatDateRange(startDate, endDate))
            append(" ")
            append(geotagSuffix(context, geotagNames))
        }
    }

    private fun geotagSuffix(context: Context, geotagNames: List<String>): String {
        // Shows at most two names, followed by the count of the remaining ones
        return geotagNames.joinToStringWithLimit(
            limit = 2,
            truncated = " " + context.getString(ResourceIds2.otherGeotagsCount, geotagNames.size - 2)
        )
    }

    private fun formatDateRange(startDate: LocalDate, endDate: LocalDate): String {
        // Delegates to TripDateRange so the date format matches its other uses.
        return TripDateRange.formatDateRange(startDate, endDate)
    }
}
