/*
 * Formats trip data for display and finds trips that are near or under way. buildDateLabel and
 * buildStatusText each put an optional bold, colored lead label into a SpannableStringBuilder.
 * Both then call appendCounts, which adds companion and place counts separated by " | ", and
 * return an immutable SpannedString. isUpcomingOrActive drives findActiveTrip. getDayIndexes turns
 * a date range into 1-based day numbers counted from the trip's yyyy.MM.dd start.
 */
package app.config

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.di2.AppResources
import androidx.core.content.ContextCompat.getColor
import app.extension2.orZero
import app.util.DateUtils2
import app.util.ResourceText
import app.feature.image.CommonAlertDialog
import com.telretec.triple.api.model.response.ItineraryStatus
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.util.DateUtil
import java.util.ArrayList
import java.util.Date

object TripHelper {

    @JvmStatic
    fun getTripSummary(trip: Trip, context: Context): String {
        return trip.getDisplayTitle(context)
    }

    // A trip counts when it starts within 15 days or is already under way.
    fun isUpcomingOrActive(trip: Trip): Boolean {
        // A BEFORE trip needs a start date no more than 15 days away: 15 passes and 16 fails. A
        // BEFORE trip with no start date is false.
        return when (trip.status) {
            Trip.TripStatus.BEFORE -> trip.localStartDate?.let { DateUtil.daysUntil(DateUtil.parseDate(it, "yyyy.MM.dd")) <= 15L } ?: false
            Trip.TripStatus.BEFORE_IN_3DAY, Trip.TripStatus.ING -> true
            else -> false
        }
    }

    /**
     * Returns the first trip in list order that isUpcomingOrActive accepts. A null list, an empty
     * list or no match gives null.
     */
    fun findActiveTrip(trips: List<Trip>?): Trip? {
        var activeTrip: Trip? = null

        trips?.let {
            activeTrip = trips.find { trip -> isUpcomingOrActive(trip) }
        }

        return activeTrip
    }

    /**
     * Each offset from startOffset to endOffset becomes offset + 1, so offsets 2..4 give [3, 4,
     * 5]. An unparsable trip start, or startOffset greater than endOffset, gives an empty array.
     */
    fun getDayIndexes(trip: Trip, startDate: Date, endDate: Date): Array<Int> {
        val indexRange = ArrayList<Int>()
        val start = DateUtils2.parseDate(trip.localStartDate, "yyyy.MM.dd")

        start?.let {
            val startOffset = DateUtils2.daysBetween(start, startDate)
            val endOffset = DateUtils2.daysBetween(start, endDate)

            if (startOffset <= endOffset) {
                for (day in startOffset..endOffset) {
                    indexRange.add(day + 1)
                }
            }
        }

        return indexRange.toTypedArray()
    }

    @JvmStatic
    fun buildDateLabel(context: Context, trip: Trip): CharSequence {
        val builder = SpannableStringBuilder()

        val dateInterval = trip.dateInterval
        // A done trip gets no lead label. Only a negative dateInterval is formatted into the
        // interval text; null, zero or positive values fall back to the fallback text.
        val label = if (trip.done) {
            null
        } else if (dateInterval != null && dateInterval < 0) {
            context.getString(AppResources.ResourceIds2.tripDateInterval, dateInterval)
        } else {
            context.getString(AppResources.ResourceIds2.tripDateFallback)
        }

        label?.let {
            val boldSpan = StyleSpan(Typeface.BOLD)
            // Both spans cover exactly the appended label, starting at the builder's current
            // length. With SPAN_INCLUSIVE_EXCLUSIVE, text appended later by appendCounts does not
            // take the bold or the color.
            val boldStartIndex = builder.length

            val colorSpan = ForegroundColorSpan(getColor(context, AppResources.ColorResources.tripHighlight))
            val colorStartIndex = builder.length
            builder.append(label)
            builder.setSpan(colorSpan, colorStartIndex, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(boldSpan, boldStartIndex, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        appendCounts(builder, trip)

        return SpannedString(builder)
    }

    @JvmStatic
    fun buildStatusText(context: Context, trip: Trip, status: ItineraryStatus?): CharSequence {
        val builder = SpannableStringBuilder()

        status?.let {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val start = builder.length

            // Each status colors only its own label text. The bold span is set after the when,
            // from start, so it covers whichever label was appended.
            var colorSpan: ForegroundColorSpan? = null
            when(status) {
                ItineraryStatus.DRAFT -> {
                    colorSpan = ForegroundColorSpan(getColor(context, AppResources.ColorResources.itineraryPending))
                    val startIndex = builder.length
                    builder.append(ResourceText.getText(AppResources.ResourceIds2.itineraryStatusDraft))
                    builder.setSpan(colorSpan, startIndex, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                ItineraryStatus.EDITING -> {
                    colorSpan = ForegroundColorSpan(getColor(context, AppResources.ColorResources.itineraryPending))
                    val startIndex = builder.length
                    builder.append(ResourceText.getText(AppResources.ResourceIds2.itineraryStatusEditing))
                    builder.setSpan(colorSpan, startIndex, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                ItineraryStatus.PUBLISHED -> {
                    colorSpan = ForegroundColorSpan(getColor(context, AppResources.ColorResources.tripHighlight))
                    val startIndex = builder.length
                    builder.append(ResourceText.getText(AppResources.ResourceIds2.itineraryStatusPublished))
                    builder.setSpan(colorSpan, startIndex, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            builder.setSpan(boldSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        appendCounts(builder, trip)

        return SpannedString(builder)
    }

    /**
     * Writes " | " only when text already precedes a count, so the result never starts with a
     * separator. Companions are added only when the count is above zero, while the place count is
     * added at zero too. For example, 0 companions and 0 places with no lead label give just the
     * place text.
     */
    private fun appendCounts(builder: SpannableStringBuilder, trip: Trip) {
        val companionCount = trip.companionCount.orZero()
        if (companionCount > 0) {
            if (builder.isNotEmpty()) {
                builder.append(" | ")
            }
            builder.append(ResourceText.getFormattedText(AppResources.ResourceIds2.tripCompanionCount, companionCount))
        }
        val poiCount = trip.poiCount.orZero()
        if (poiCount >= 0) {
            if (builder.isNotEmpty()) {
                builder.append(" | ")
            }
            builder.append(ResourceText.getFormattedText(AppResources.ResourceIds2.tripPoiCount, poiCount))
        }
    }

    /**
     * Binds positiveCallback and negativeCallback to the two buttons and lets the dialog be
     * cancelled.
     */
    fun showConfirmDialog(context: Context, positiveCallback: () -> Unit, negativeCallback: () -> Unit) {
        CommonAlertDialog(context)
            .setMessageRes(AppResources.ResourceIds2.tripConfirmMessage)
            .setPositiveButtonCallback(AppResources.ResourceIds2.tripConfirmPositive, null, callback = positiveCallback)
            .setNegativeButtonCallback(AppResources.ResourceIds2.dialogNegative, null, callback = negativeCallback)
            .setCancelable(true)
            .create()
    }
}
