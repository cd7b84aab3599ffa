/*
 * Plan list row for a flight plan, built from the plan's flight schedule. Setting schedule
 * refreshes the inherited memo and attachment count and notifies validDate. The init block assigns
 * schedule first, then fills time from the departure time only when the plan has no time. The icon
 * size and the date flag are computed on each read, not stored, and the title and route summary
 * are assembled from schedule fields.
 */
package app.feature.selection

import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.R
import app.util.DateUtils2 as DateUtils
import app.util.addDays2
import com.telretec.triple.api.model.response.FlightSchedule
import com.telretec.triple.api.model.response.Plan
import java.util.Date

class FlightItem(res: Resources, startDate: Date?, plan: Plan): PlanItem(startDate, plan) {

    override val type = PlanItemType.FLIGHT

    override fun isSelectable2() = true

    override fun isExpanded() = false

    override val layoutId = R.layout.item_day_planning_flight_schedule

    /**
     * True only when the departure date parses and falls on a different day from this item's day.
     * Missing dates give false. The value is recomputed whenever day or the schedule changes.
     */
    private val validDate = object : ObservableBoolean(day) {
        override fun get(): Boolean = checkDateRange()
    }

    private val smallSize = res.getDimensionPixelSize(R.dimen.plan_icon_size_small)

    private val largeSize = res.getDimensionPixelSize(R.dimen.plan_icon_size_large)

    private val openLargeSize = res.getDimensionPixelSize(R.dimen.plan_icon_size_open_large)

    /**
     * Content with an orderId gives open large, and no content without an orderId gives small. Any
     * mixed case, such as content without an orderId, gives large. The value is recomputed when
     * hasContent changes.
     */
    private val imageSize = object : ObservableField<Int?>(hasContent) {
        override fun get(): Int {
            return when {
                (hasContent.get() && (orderId != null)) -> openLargeSize
                (hasContent.get().not() && (orderId == null)) -> smallSize
                else -> largeSize
            }
        }
    }

    var schedule: FlightSchedule? = null
        set(value) {
            field = value
            // The memo is cleaned by updateMemo before it is published, so the binding never sees
            // the reservation line.
            memo.set(updateMemo(value?.memo))
            attachmentCount.set(value?.attachments?.count() ?: 0)
            // validDate depends on schedule but observes only day, so it has to be notified by
            // hand here.
            validDate.notifyChange()
        }

    init {
        // Assigning the property runs the setter, so memo and attachment count are filled from the
        // plan during construction.
        schedule = plan.flightSchedule
        if (plan.time.isNullOrBlank()) {
            time.set(getDepartureTime())
        }
    }

    override val iconSize: ObservableField<Int?> get() = imageSize

    fun getFlightTitle(): String? = schedule?.let { "${it.airline?.nameKo} · ${schedule?.flightName}" }

    fun getDepartureTime(): String? = schedule?.departure?.scheduleTime

    fun getRouteSummary(): String? {
        // With no schedule, no summary is built at all.
        if (schedule.let { it == null }) return null

        val departure = DateUtils.parseDate(schedule?.departure?.scheduleDate, "yyyy-MM-dd")
        val arrival = DateUtils.parseDate(schedule?.arrival?.scheduleDate, "yyyy-MM-dd")
        // A missing date falls back to the current date. Zero adds no suffix, a positive diff gets
        // a plus sign, and a negative one keeps its minus, so 1 gives (+1) and -1 gives (-1).
        val diff = DateUtils.daysBetween(departure ?: Date(), arrival ?: Date())
        val dayDiff = when {
            (diff == 0) -> ""
            (diff > 0) -> "(+$diff)"
            else -> "($diff)"
        }

        // The result looks like "ICN 10:00 - NRT 12:30(+1)", with the day suffix attached directly
        // to the arrival time.
        return "${schedule?.departure?.iata} ${schedule?.departure?.scheduleTime} - ${schedule?.arrival?.iata} ${schedule?.arrival?.scheduleTime}$dayDiff"
    }

    fun getValidDate() = validDate

    /**
     * Removes the fixed line that carries this orderId, including its trailing newline. Without an
     * orderId, the memo passes through unchanged.
     */
    private fun updateMemo(memo: String?): String? {
        return when {
            (orderId != null) -> memo?.replace("여행노트 예약번호 $orderId\n", "")
            else -> memo
        }
    }

    private fun checkDateRange(): Boolean {
        // Unlike getRouteSummary, this reads the schedule's departureDate field.
        val scheduleDate = DateUtils.parseDate(schedule?.departureDate, "yyyy-MM-dd")
        // day is 1-based and a missing day counts as day 1, so day 3 is startDate plus 2 days.
        val date = startDate?.addDays2((day.get() ?: 1) - 1)
        return (scheduleDate != null) && (date != null) && DateUtils.isSameDay(scheduleDate, date).not()
    }
}
