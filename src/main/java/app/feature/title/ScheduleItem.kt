/*
 * Models the rows of the trip list as trip entries and section labels, each giving its own layout
 * as view type. A trip entry builds one calendar day per trip day from the local start date, marks
 * days the POI is closed and preselects the start day. Its day listener moves the selection, and
 * each selection updates whether choosing a day is allowed.
 */
package app.feature.title

import com.telretec.triple.R
import android.view.View
import androidx.databinding.ObservableBoolean
import app.di2.ResourceIdTable
import app.di2.ResourceIds2
import app.extras.PoiTextFormatter
import app.listener.DayListener
import app.util.DateUtils2
import app.util.ResourceText
import app.util.addDays2
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Trip
import share.BaseItem
import java.util.Date

sealed class ScheduleItem(id: String) : BaseItem(id) {

    abstract val viewType: Int

    data class Item(
            val trip: Trip,
            private val poiToBeAdded: POI?
    ) : ScheduleItem(trip.id) {

        val enabled = ObservableBoolean(false)
        /**
         * Built with enabled as a dependency, so it notifies when enabled changes; it reads true
         * only when enabled and its own flag are both true, and the selectedDay setter copies
         * isPoiHoliday into that flag.
         */
        val canSelectDay = object : ObservableBoolean(enabled) {
            override fun get(): Boolean {
                return enabled.get() && super.get()
            }
        }

        val isActive = trip.done.not()
        lateinit var days: MutableList<app.spot.CalendarDay>
        private set
        lateinit var dayListener: DayListener
        private set

        /**
         * The initializer bypasses the setter, so this placeholder leaves canSelectDay's own flag
         * false until a real day is chosen.
         */
        var selectedDay = app.spot.CalendarDay(1, Date(), false)
            set(value) {
                field = value
                canSelectDay.set(value.isPoiHoliday)
            }

        var displayState = if (isActive) Label.LabelType.UPCOMING else Label.LabelType.LATEST

        init {
            days = ArrayList()


            // An ongoing trip starts its selection at day dateInterval, any other at day 1. For
            // example, a 3-day ongoing trip with dateInterval 2 preselects day 2, while a value
            // outside 1..dayCount keeps the placeholder.
            val tripStartDay =
                    when (trip.status) {
                        Trip.TripStatus.ING -> {
                            trip.dateInterval
                        }
                        else -> 1
                    }

            for (i in 1..trip.dayCount) {
                // If the start date fails to parse, that day is skipped, so days can end up empty.
                DateUtils2.parseDate(trip.localStartDate, "yyyy.MM.dd")?.let { startDate ->
                    val date = startDate.addDays2(i - 1)
                    val isClosed = PoiTextFormatter.isPoiClosedOn(poiToBeAdded, date)

                    days.add(app.spot.CalendarDay(i, date, isClosed).also { day ->
                        if (i == tripStartDay) this.selectedDay = day.also { it.setSelected(true) }
                    })
                }
            }

            // Clears the previous day's selected state before marking the clicked day, then
            // assigns through the setter so canSelectDay follows.
            dayListener = object : DayListener {
                override fun onDayClick(view: View, dayUiModel: app.spot.CalendarDay) {
                    selectedDay.selectedState.set(false)
                    dayUiModel.selectedState.set(true)
                    selectedDay = dayUiModel
                }
            }
        }

        override val viewType: Int
            get() = ResourceIdTable.item_trips_to_add_plans_trip
    }

    /**
     * The type name is the id, so labels of the same type share one id.
     */
    data class Label(val type: LabelType) : ScheduleItem(type.name) {

        companion object {
            @JvmStatic
            fun labelOf(type: LabelType): String {
                return when (type) {
                    LabelType.NEW -> ResourceText.getString(R.string.label_new)
                    LabelType.CURRENT -> ResourceText.getString(R.string.label_current)
                    LabelType.LATEST -> ResourceText.getString(R.string.label_latest)
                    LabelType.UPCOMING -> ResourceText.getString(R.string.label_upcoming)
                }
            }
        }

        enum class LabelType {
            LATEST,
            UPCOMING,
            CURRENT,
            NEW
        }

        val visibility = ObservableBoolean()
        override val viewType: Int
            get() = ResourceIdTable.item_trips_to_add_plans_label
    }
}
