/*
 * Shows a calendar where the user picks a date range and returns the chosen start and end dates to
 * the caller. ScheduleContract starts the screen with a name, a preselect flag and two dates, and
 * turns a successful result back into a DateRangeOutput using the same two date keys.
 * readIntentExtras fills the fields that onPreViewSetup turns into the start and end year and
 * month and a seeded range, while public holidays load in the background. Selection callbacks
 * relabel the complete button and store the picked days, and tapping the button returns them
 * unless they span 30 or more days.
 */
package com.telretec.triple.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsHost
import app.animation.ViewAnimator
import app.view.setOnSingleClickListener
import com.andexert.calendarlistview.library.DayPickerView
import com.andexert.calendarlistview.library.a_2
import com.andexert.calendarlistview.library.b_2
import androidx.core.content.ContextCompat
import app.binding2.CalendarRangeBinding
import app.calendar.DateDecoration
import app.calendar.DayDecoration
import app.extension.showToastResId
import app.extras.ExtrasReader
import app.extras.FinishClickListener
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logging.Logger
import app.logic.TripLogic
import resources.R
import app.trip.model.DateRangeOutput
import app.trip.model.ScheduleDateInput
import app.ext.getSerializable
import app.util.DateUtils2

class SelectScheduleActivity : SelectScheduleActivityBase<CalendarRangeBinding>(), a_2, AnalyticsHost {

    companion object

    @Inject
    lateinit var tripLogic: TripLogic

    private var poiName: String? = null

    private var scheduleSelected = false

    /**
     * Defaults to the current year and month until onPreViewSetup overwrites these four fields
     * from the incoming dates.
     */
    private var startYear = Calendar.getInstance()[Calendar.YEAR]

    private var startMonth: DayPickerView.a_2 = DayPickerView.a_2.entries[Calendar.getInstance()[Calendar.MONTH]]

    private var endYear = Calendar.getInstance()[Calendar.YEAR]

    private var endMonth: DayPickerView.a_2 = startMonth

    /**
     * Starts empty and is replaced on every A3 callback, so the complete button sees nothing until
     * the user selects.
     */
    private var selectedDays: b_2.b_3<b_2.a_2> = b_2.b_3()

    /**
     * Seeded once in onPreViewSetup from the incoming dates and handed out by k2.
     */
    private var selectedDayRange: b_2.b_3<b_2.a_2> = b_2.b_3()

    class ScheduleContract : ActivityResultContract<ScheduleDateInput, DateRangeOutput?>() {
        override fun createIntent(context: Context, input: ScheduleDateInput): Intent {
            return Intent(context, SelectScheduleActivity::class.java)
                .putExtra("poiName", input.name)
                .putExtra("selectScheduleSelected", input.scheduleSelected)
                .putExtra("selectableStartDate", input.startDate)
                .putExtra("selectableEndDate", input.endDate)
        }

        // Yields null on cancel or when no intent comes back, so callers must handle a missing
        // range.
        override fun parseResult(resultCode: Int, intent: Intent?): DateRangeOutput? {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                DateRangeOutput(
                    intent.getSerializable<Date>("selectableStartDate"),
                    intent.getSerializable<Date>("selectableEndDate"),
                )
            } else {
                null
            }
        }
    }

    /**
     * Read by onPreViewSetup, so readIntentExtras must run first or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectableStartDate: Date
    lateinit var selectableEndDate: Date

    override fun createViewBinding(): CalendarRangeBinding {
        return CalendarRangeBinding.inflate(layoutInflater)
    }

    override fun readIntentExtras(intent: Intent) {
        poiName = ExtrasReader.getStringExtraOrNull(intent, "poiName")
        scheduleSelected = ExtrasReader.getBooleanExtraOrDefault(intent, "selectScheduleSelected", false)
        // The cast throws ClassCastException if the extra holds something other than a Date.
        selectableStartDate = ExtrasReader.getRequiredSerializableExtra(intent, "selectableStartDate") as Date
        selectableEndDate = ExtrasReader.getRequiredSerializableExtra(intent, "selectableEndDate") as Date
    }

    override fun onPreViewSetup() {

        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))

        binding.endDateText.text = poiName ?: getString(R.string.select_schedule_default_title)

        val startDate = Calendar.getInstance()
        startDate.time = selectableStartDate
        startYear = startDate.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January selects entries[0].
        startMonth = DayPickerView.a_2.entries[startDate.get(Calendar.MONTH)]

        selectedDayRange.d(b_2.a_2(startDate))
        val endDate = Calendar.getInstance()
        endDate.time = selectableEndDate
        endYear = endDate.get(Calendar.YEAR)
        endMonth = DayPickerView.a_2.entries[endDate.get(Calendar.MONTH)]
        selectedDayRange.e(b_2.a_2(endDate))

        binding.calendar.setController(this)
        binding.calendar.setDateDecoration(DateDecorator(this))
        // Holidays arrive asynchronously and the coroutine is cancelled with the activity
        // lifecycle; a failure is only logged, and the calendar stays usable without holidays.
        lifecycleScope.launch {
            try {
                val holidays = tripLogic.getPublicHolidayDates()
                binding.calendar.setPublicHolidays(holidays)
            } catch (e: Exception) {
                Logger.logError(e)
            }
        }

        binding.completeButton.setOnSingleClickListener {

            val startDate = selectedDays.b()?.g()
            // With a single picked day, c() gives null and the end falls back to the start.
            val endDate = selectedDays.c()?.g() ?: startDate
            val startEndDate = if (startDate != null && endDate != null) {

                // A range whose daysBetween result is 30 or more shows a toast and returns early,
                // leaving the screen open with no result set.
                if (DateUtils2.daysBetween(startDate, endDate) >= 30) {
                    showToastResId(R.string.select_schedule_period_limit)
                    return@setOnSingleClickListener
                }

                (startDate to endDate)
            } else {
                null
            }

            if (startEndDate != null) {

                // Reuses the input key names, which is what parseResult reads.
                setResult(
                    Activity.RESULT_OK,
                    Intent()
                        .putExtra("selectableStartDate", startEndDate.first)
                        .putExtra("selectableEndDate", startEndDate.second)
                )
                finish()
            }
        }

        // Only when the caller flagged an existing schedule are the incoming dates passed to X1.
        if (scheduleSelected) {

            binding.calendar.X1(selectableStartDate, selectableEndDate)
        }
    }

    override fun Y() = startYear

    override fun W0() = startMonth

    override fun x1() = endYear

    override fun D1() = endMonth

    override fun isEnabled() = true

    override val code get() = R.string.select_schedule_code

    override val token get() = getString(R.string.select_schedule_token)

    override fun N1(year: Int, month: Int, day: Int) {

        // Animates only the first time the button is hidden, so later taps don't replay the slide.
        if (binding.completeButton.visibility != View.VISIBLE) {
            ViewAnimator.slideIn(binding.completeButton)
        }
    }

    /**
     * Unlike the click handler, this reads b() without a null check.
     */
    override fun A3(selectedDays: b_2.b_3<b_2.a_2>) {

        val startDate = selectedDays.b()
        val endDate = selectedDays.c() ?: startDate

        // Only the start text carries the year, so a range shows the year once followed by both
        // month.day pairs.
        val startDateText = DateUtils2.formatInZone(startDate.g(), format = "y.M.d")
        val endDateText = DateUtils2.formatInZone(endDate.g(), format = "M.d")

        // Matches when c() was null and the end fell back to the start, giving the single-date
        // text.
        val message = if (startDate == endDate) {

            getString(R.string.select_schedule_single_date, startDateText)
        } else {

            getString(R.string.select_schedule_date_range, startDateText, endDateText)
        }

        binding.completeButton.text = message

        this.selectedDays = selectedDays
    }

    override fun k2() = selectedDayRange

    inner class DateDecorator(private val context: Context) : DateDecoration {

        /**
         * Fixed when the decorator is built, so the label stays on that day while this instance
         * lives.
         */
        private val today = LocalDate.now()
        private val todayColor = ContextCompat.getColor(context, R.color.today_label)

        override fun getDecoration(year: Int, month: Int, day: Int): DayDecoration? {

            // LocalDate.of takes a one-based month and throws DateTimeException for an invalid
            // month or day; null means no decoration.
            return if (LocalDate.of(year, month, day) == today) {

                DayDecoration().apply {
                    setLabel(context.getString(R.string.today))
                    setLabelColor(todayColor)
                }
            } else {
                null
            }
        }
    }
}

// The complete button of this screen is the binding's selected-range text (it shows the picked range).
private val CalendarRangeBinding.completeButton get() = selectedText
