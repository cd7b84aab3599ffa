/*
 * Lets the user pick a trip's date range on a calendar, and either creates or reschedules a trip,
 * or deletes the trip that was passed in, returning the result to the caller. readIntentExtras
 * fills the fields that onPreViewSetup later reads to preselect a range and configure the day
 * picker, with this activity acting as its controller. Picker callbacks update selectedDays and
 * the confirm label. The confirm button runs validateAndSubmit, which checks length, overlap and
 * past dates before addOrUpdateTripSchedule saves through tripLogic, logs analytics and finishes.
 * tripList, loaded in the background, feeds both the overlap check and TripDateDecorator, which
 * tints days covered by other trips and labels today.
 */
package com.telretec.triple.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import analytics3.FaParam
import app.animation.ViewAnimator
import app.binding2.CalendarBinding
import app.calendar.DateDecoration
import app.calendar.DayDecoration
import app.event3.TripEvent
import app.ext.getBoolean
import app.ext.getSerializable
import app.ext.getSerializableOrNull
import app.ext.getStringOrNull
import app.extension.getInteger2
import app.extension.showToast
import app.extension2.isGreaterThan
import app.extension2.toArrayList
import app.extras.FinishClickListener
import app.feature.image.CommonAlertDialog
import app.logging.Logger
import app.logic.RegionLogic
import app.logic.TripLogic
import analytics.AnalyticsHost
import app.trip.model.TripOutput
import app.trip.model.TripPlanInput
import app.util.DateUtils2
import app.util.parseDate
import app.view.setOnSingleClickListener
import com.andexert.calendarlistview.library.DayPickerView
import com.andexert.calendarlistview.library.a_2
import com.andexert.calendarlistview.library.b_2
import com.telretec.triple.R
import com.telretec.triple.api.model.request.TripRequest
import com.telretec.triple.api.model.request.TripScheduleRequest
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.util.DateUtil
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class TripScheduleActivity : ComponentTripScheduleActivity<CalendarBinding>(),
                             a_2, AnalyticsHost {

    /**
     * Its extra keys must match the ones readIntentExtras reads. parseResult reads back only the
     * "trip" extra, and returns null on any result other than RESULT_OK with data, for example
     * when the user backs out.
     */
    class TripScheduleContract : ActivityResultContract<TripPlanInput, TripOutput?>() {

        override fun createIntent(context: Context, input: TripPlanInput): Intent {
            // readIntentExtras reads the three schedule date extras as strings in yyyy-MM-dd form,
            // so the input dates must already be in that form.
            return Intent(context, TripScheduleActivity::class.java)
                .putExtra("geotags", input.geotags?.toArrayList())
                .putExtra("scheduleStartDate", input.startDate)
                .putExtra("scheduleEndDate", input.endDate)
                .putExtra("scheduleSuggestedDate", input.suggestedDate)
                .putExtra("preventDeleteTrip", input.preventDeleteTrip)
                .putExtra("trip", input.trip)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): TripOutput? {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                TripOutput(intent.getSerializable<Trip>("trip"))
            } else {
                null
            }
        }
    }

    @Inject
    lateinit var tripLogic: TripLogic

    @Inject
    lateinit var regionLogic: RegionLogic

    /*    ------------------------------------------------------------------------------------------------
            Private 필드
        ------------------------------------------------------------------------------------------------ */

    var geotags: List<NamedGeotag>? = null
        private set
    /**
     * Set only from the intent. When it is non-null the delete button is shown, and if it is
     * confirmed the save updates this trip instead of adding a new one.
     */
    var trip: Trip? = null
        private set
    /**
     * Chooses both the delete analytics event and the delete button label. It is read from the
     * "has_member" extra, which defaults to false.
     */
    private var hasMember = false
    /**
     * When true, the delete button stays hidden even for an existing trip.
     */
    private var preventDeleteTrip = false
    private var scheduleStartDate: Date? = null
    private var scheduleEndDate: Date? = null
    /**
     * Used only when no start and end date are preset, to choose where the calendar initially
     * opens.
     */
    private var scheduleSuggestedDate: Date? = null
    private var tripId: String? = null
    /**
     * Current selection, shared by the picker callback A3 and the confirm button. A null c() means
     * a single-day selection, and callers then use b() as the end.
     */
    private var selectedDays: b_2.b_3<b_2.a_2> = b_2.b_3()

    private var minYear = 2000
    /**
     * The default upper bound. onPreViewSetup may raise it so that a preset end date fits.
     */
    private var maxYear = Calendar.getInstance().get(Calendar.YEAR).plus(2)  // 기본값: 현재년도 + 2
    private var initialMonth = DayPickerView.a_2.JANUARY
    /**
     * Calendar.MONTH is zero-based, so it indexes the month entries directly.
     */
    private var currentMonth = DayPickerView.a_2.entries[Calendar.getInstance().get(Calendar.MONTH)]

    /**
     * Other trips, excluding the one being edited. It stays empty until the background load
     * finishes, so a confirm before then finds no overlap.
     */
    private var tripList: List<Trip> = emptyList()

    /**
     * A trip whose uncertain value is null or true counts as unconfirmed, so it is saved through
     * the add path.
     */
    private val isTripConfirmed: Boolean
        get() = trip != null && trip?.uncertain == false

    /**
     * A confirmed trip takes its dates from the trip itself, in yyyy.MM.dd form. Otherwise the
     * dates come from the string extras in yyyy-MM-dd form. The suggested date is read only in the
     * unconfirmed case.
     */
    override fun readIntentExtras(intent: Intent) {
        geotags = intent.getSerializableOrNull<ArrayList<NamedGeotag>>("geotags")
        trip = intent.getSerializableOrNull<Trip>("trip")
        trip?.also {
            tripId = it.id
        }

        hasMember = intent.getBoolean("has_member", false)
        preventDeleteTrip = intent.getBoolean("preventDeleteTrip", false)

        // 전달되는 날짜가 이미 플래너에 선택된 날짜에 해당함. 해당 날짜를 표시한 상태로 진입
        if (isTripConfirmed) {
            scheduleStartDate = trip?.localStartDate?.parseDate("yyyy.MM.dd")
            scheduleEndDate = trip?.localEndDate?.parseDate("yyyy.MM.dd")
        } else {
            scheduleStartDate = intent.getStringOrNull("scheduleStartDate")?.parseDate("yyyy-MM-dd")
            scheduleEndDate = intent.getStringOrNull("scheduleEndDate")?.parseDate("yyyy-MM-dd")
            scheduleSuggestedDate = intent.getStringOrNull("scheduleSuggestedDate")?.parseDate("yyyy-MM-dd")       // 플래너 추천일정을 선택하면 처음 진입 날짜를 지정함
        }
    }

    override fun createViewBinding(): CalendarBinding {
        return CalendarBinding.inflate(layoutInflater)
    }

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        // Does nothing when no start day is selected. A single-day pick submits the same date as
        // both start and end.
        binding.confirmButton.setOnSingleClickListener {
            val begin = selectedDays.b()
            val beginDate = begin?.g()
            val endDate = selectedDays.c()?.g() ?: beginDate

            if (beginDate != null && endDate != null) {
                validateAndSubmit(beginDate, endDate)
            }
        }
        // Deleting asks for confirmation first, then finishes with a DELETED result carrying the
        // trip that was deleted.
        binding.deleteSchedule.setOnSingleClickListener {
            // 일정 등록 이전에는 Trip이 null이므로 trip이 있으면 일정이 이미 등록된 상황임. 일정 삭제 수행
            trip?.also {
                logFaEvent(if (hasMember) R.string.fa_event_delete_schedule_with_member_click else R.string.fa_event_delete_schedule_click,
                        FaParam("item_id" to tripId))

                tripLogic.showConfirmDialog(this@TripScheduleActivity, it) {
                    lifecycleScope.launch(errorHandler) {
                        tripLogic.delete(it)
                        setResultAndFinish(TripEvent.Kind.DELETED, it)
                    }.subscribeWithLoadingAlways()
                }
            }
        }
    }

    /**
     * Needs readIntentExtras to have run, because it reads trip and the schedule dates.
     */
    override fun onPreViewSetup() {
        if (trip != null) {
            updateDeleteButton()
        }

        // A range is preselected only when both dates are present. Otherwise the picker simply
        // opens at the suggested date or at today.
        if (scheduleStartDate != null && scheduleEndDate != null) {
            val startDate = b_2.a_2(scheduleStartDate!!.time)
            val endDate = b_2.a_2(scheduleEndDate!!.time)

            selectedDays.d(startDate)
            // An equal start and end is stored with a null end, which matches the single-day
            // convention that A3 and the confirm button rely on.
            selectedDays.e(if (startDate == endDate) null else endDate)

            // 연간캘린더 범위 종료값이 현재 선택된 값에 포함되지 않을때
            if (endDate.n().plus(2) > maxYear) {
                maxYear = endDate.n().plus(2)
                currentMonth = DayPickerView.a_2.values()[endDate.i()]
            } else if (endDate.i() > currentMonth.ordinal) {
                currentMonth = DayPickerView.a_2.values()[endDate.i()]
            }

            // maxYear and currentMonth are settled above before the picker is given this activity
            // as its controller, whose overrides return those fields.
            binding.dayPicker.setController(this)
            binding.dayPicker.setDateRange(selectedDays)
            binding.dayPicker.W1(scheduleStartDate)

            // For an unconfirmed trip with preset dates, the button is shown and labelled right
            // away. A confirmed trip keeps it hidden until N1 reacts to a tap.
            if (!isTripConfirmed) {
                ViewAnimator.slideIn(binding.completeButtonLayout)
                A3(selectedDays)
            }
        } else {
            binding.dayPicker.setController(this)
            binding.dayPicker.W1((scheduleSuggestedDate ?: Date()))
        }

        // The decorator starts with no trips and gets them once the load below completes.
        val decorator = TripDateDecorator(this)
        binding.dayPicker.setDateDecoration(decorator)

        // 기존 일정들을 calendar 에 표시하기 위한 기존 plan list load
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
            Logger.error(throwable)
        }) {
            // Only the first 20 trips are fetched. The trip being edited is filtered out so its
            // own dates are neither marked nor reported as overlapping. A failure is only logged.
            tripList = tripLogic.getTrips(0, 20).data.filter { otherTrip ->
                otherTrip.id != trip?.id
            }

            if (tripList.isNotEmpty()) {
                decorator.setTrips(tripList)
                binding.dayPicker.adapter?.notifyDataSetChanged()
            }
        }

        // If loading holidays fails, it is logged and the calendar works without them.
        lifecycleScope.launch {
            try {
                val holidays = tripLogic.getPublicHolidayDates()
                binding.dayPicker.setPublicHolidays(holidays)
            } catch (t: Exception) {
                Logger.error(t)
            }
        }
    }

    /**
     * Picker callback. It rewrites the confirm label and stores the new selection. A range shows
     * the start as y.M.d and the end as M.d in format2. A single day uses the other string with
     * only the start.
     */
    override fun A3(selectedDays: b_2.b_3<b_2.a_2>) {
        val firstDate = selectedDays.b()
        val lastDate = selectedDays.c() ?: firstDate

        val startDateString = DateUtils2.format(firstDate.g(), format = "y.M.d")
        val endDateString = DateUtils2.format(lastDate.g(), format = "M.d")

        binding.confirmButton.text = when {
            firstDate != lastDate -> {
                getString(R.string.label_selected_trip_schedule_date_format2, startDateString, endDateString)
            }
            else -> {
                getString(R.string.label_selected_trip_schedule_date_format, startDateString)
            }
        }

        this.selectedDays = selectedDays
    }

    /**
     * Slides the confirm bar in on the first tap. Later taps return early so the animation does
     * not replay.
     */
    override fun N1(year: Int, month: Int, day: Int) {
        if(binding.completeButtonLayout.visibility == View.VISIBLE)
            return

        ViewAnimator.slideIn(binding.completeButtonLayout)
    }

    /*    ------------------------------------------------------------------------------------------------
        Private 함수
    ------------------------------------------------------------------------------------------------ */
    private fun addOrUpdateTripSchedule(startDate: String, endDate: String) {
        // Copying the property into a local val allows the null check below to smart-cast it.
        val tripId = tripId
        // On failure the loading view is hidden and the error is logged. The screen stays open, so
        // the user can try again.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
            setLoadingVisible(false)
            Logger.error(throwable)
        }) {
            showLoading()
            val isUndecidedTrip = trip?.status == Trip.TripStatus.NO_TRIP
            // Only a confirmed trip with an id is updated. Every other case creates a new trip,
            // using geotags from the intent, then the trip's geotags, then an empty list.
            val newTrip = if (isTripConfirmed && tripId != null) {
                // The schedule is sent with the device's current time zone id.
                val request = TripScheduleRequest(startDate, endDate, TimeZone.getDefault().id)
                tripLogic.updateSchedule(tripId, request, isUndecidedTrip)
            } else {
                val geotags = geotags ?: trip?.geotags ?: emptyList()
                val request = TripRequest(startDate, endDate, TimeZone.getDefault().id, geotags)

                tripLogic.add(request)
            }
            setLoadingVisible(false)

            // Decided from the trip as it was on entry, not from the server response.
            val eventType = if (isTripConfirmed) TripEvent.Kind.CHANGED else TripEvent.Kind.ADDED

            val params = arrayOf(
                    "geotag_ids" to newTrip.geotags.joinToString(",") { it.id },
                    "geotag_names" to newTrip.geotagStyles.mapNotNull { it.names?.text }.joinToString(","),
                    "geotag_count" to newTrip.geotags.size
            )

            if (isTripConfirmed) {
                // 달력 상의 날짜 변경인지 아닌지에 따른 로그 분기
                val oldStartDate = trip?.localStartDate?.replace(".", "-")
                val oldEndDate = trip?.localEndDate?.replace(".", "-")

                // edit_case pairs the old and new status, joined by an underscore. When the old
                // dates are missing, its first half is the literal "null".
                val editCase = getDateStatusMessage(oldStartDate, oldEndDate) + "_" + getDateStatusMessage(startDate, endDate)

                logFaEvent(R.string.fa_event_trip_schedule_saved, FaParam(*params).putAllNonNull(
                        "trip_exists" to true,
                        "edit_case" to editCase
                ))
            } else {
                logFaEvent(R.string.fa_event_trip_schedule_saved, FaParam(*params).putAllNonNull(
                        "trip_exists" to false,
                        "edit_case" to getDateStatusMessage(startDate, endDate)
                ))
            }

            setResultAndFinish(eventType, newTrip)
        }
    }

    /**
     * The checks run in order and only the first match applies. A range that is too long is
     * refused with a toast. An overlapping range, even one in the past, shows only the overlap
     * dialog. A past range asks for confirmation. Anything else saves directly.
     */
    private fun validateAndSubmit(firstDate: Date, lastDate: Date) {
        val startDate = DateUtils2.format(firstDate, format = "yyyy-MM-dd")!!
        val endDate = DateUtils2.format(lastDate, format = "yyyy-MM-dd")!!

        val daysCount = DateUtil.daysBetween(startDate, endDate).toInt()
        val maxTripDate = getInteger2(R.integer.max_trip_date)

        // Set to midnight, so a range that ends today is not treated as past. Only an end date
        // earlier than today triggers the past-date dialog.
        val today = Calendar.getInstance().also {
            it.set(Calendar.HOUR_OF_DAY, 0)
            it.set(Calendar.MINUTE, 0)
            it.set(Calendar.SECOND, 0)
            it.set(Calendar.MILLISECOND, 0)
        }

        val isBeforeToday = lastDate < today.time
        val isTooLong = daysCount.isGreaterThan(maxTripDate)

        when {
            isTooLong -> {
                this.showToast(getString(R.string.information_trip_schedule_too_long_select_at_most_max_days, maxTripDate))
            }
            hasOverlappingTrip(firstDate, lastDate) -> {
                logAction(R.string.fa_event_trip_overlap_alert)
                CommonAlertDialog(this).apply {
                    setMessageRes(R.string.trip_conflict_message)
                    setPositiveButtonCallback(R.string.ok) {
                        addOrUpdateTripSchedule(startDate, endDate)
                        logAction(R.string.fa_event_trip_overlap_confirm)
                    }
                    setNegativeButtonCallback(R.string.cancel) {
                        logAction(R.string.fa_event_trip_overlap_cancel)
                    }
                }.create()
            }
            isBeforeToday -> {
                logAction(R.string.fa_event_past_schedule_alert)
                CommonAlertDialog(this).apply {
                    setTitleRes(R.string.trip_schedule_before_today_date_title)
                    setMessage(resources.getString(R.string.trip_schedule_before_today_date_message, DateUtils2.formatDateRange(firstDate, lastDate)))
                    setPositiveButtonCallback(R.string.ok) {
                        addOrUpdateTripSchedule(startDate, endDate)
                        logAction(R.string.fa_event_past_schedule_confirm)
                    }
                    setNegativeButtonCallback(R.string.cancel) {
                        logAction(R.string.fa_event_past_schedule_cancel)
                    }
                    create()
                }
            }
            else -> {
                addOrUpdateTripSchedule(startDate, endDate)
            }
        }
    }

    /**
     * Compares date strings as text, which orders them correctly because the parts are
     * zero-padded. An end before today gives from_today_onwards, a start after today gives
     * today_not_included, and a range covering today gives yesterday_not_included. If any value is
     * missing, it returns the literal "null".
     */
    private fun getDateStatusMessage(start: String?, end: String?): String {
        val today = DateUtils2.format(Date(), format = "y-MM-dd")

        return if (today != null && start != null && end != null) {
            when {
                today > end -> getString(R.string.from_today_onwards)
                today < start -> getString(R.string.today_not_included)
                else -> getString(R.string.yesterday_not_included)
            }
        } else {
            "null"
        }
    }

    /**
     * Ranges are inclusive and compared as yyyy.MM.dd strings, the same form as the trips' local
     * dates. Sharing even one day counts as an overlap. The four checks also catch a selection
     * that fully contains a trip. Trips missing either date are ignored.
     */
    private fun hasOverlappingTrip(firstDate: Date, lastDate: Date): Boolean {
        val selectedStartDate = DateUtils2.format(firstDate, format = "yyyy.MM.dd")!!
        val selectedEndDate = DateUtils2.format(lastDate, format = "yyyy.MM.dd")!!

        if (tripList.isEmpty()) return false

        return tripList.any { trip ->
            val tripStartDate = trip.localStartDate ?: return@any false
            val tripEndDate = trip.localEndDate ?: return@any false

            return@any (selectedStartDate in tripStartDate..tripEndDate) ||
                    (selectedEndDate in tripStartDate..tripEndDate) ||
                    (tripStartDate in selectedStartDate..selectedEndDate) ||
                    (tripEndDate in selectedStartDate..selectedEndDate)
        }
    }

    /**
     * The "type" extra carries the event kind alongside the trip for the caller.
     */
    private fun setResultAndFinish(type: TripEvent.Kind, trip: Trip) {
        val intent = Intent().putExtra("trip", trip)
                .putExtra("type", type)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // 일정 삭제 버튼 관련 로직
    private fun updateDeleteButton() {
        binding.descriptionText.setText(R.string.end_trip_planner_intro)

        if (preventDeleteTrip) {
            binding.deleteSchedule.isVisible = false
        } else {
            binding.deleteSchedule.isVisible = true
            binding.deleteSchedule.text = getString(if (hasMember) R.string.keep_trip_planner else R.string.dialog_delete_schedule_confirm_delete_button_title)
        }
    }

    override fun W0(): DayPickerView.a_2 = initialMonth

    override val code: Int get() = R.string.trip_schedule_calendar_label

    override fun Y(): Int = minYear

    override fun x1(): Int = maxYear

    override fun D1(): DayPickerView.a_2 = currentMonth

    /**
     * Returns null, so the controller supplies no range of its own. The preset selection is passed
     * through setDateRange instead.
     */
    override fun k2(): b_2.b_3<b_2.a_2>? = null

    override fun isEnabled(): Boolean = true

    override val token: String get() {
        // Falls back to Trip.LAST_TRIP when there is no trip id, for example for a new trip.
        return getString(R.string.screen_detail_trip_schedule, tripId ?: Trip.LAST_TRIP)
    }

    /**
     * For each day, it counts trips that are a single day on it, start there, end there, or pass
     * through it. Each count sets a separate part colour, with transparency scaled by the count.
     * Today always gets its own label.
     */
    class TripDateDecorator(private val context: Context) : DateDecoration {

        /*    ------------------------------------------------------------------------------------------------
                Private 필드
            ------------------------------------------------------------------------------------------------ */

        private var trips: List<Trip>? = null
        /**
         * Captured once when the decorator is created, so it does not advance if the screen stays
         * open past midnight.
         */
        private val today = LocalDate.now()

        @ColorInt
        private val todayColor = ContextCompat.getColor(context, R.color.trip_schedule_today)

        @ColorInt
        private val tripColor = ContextCompat.getColor(context, R.color.trip_schedule_marker)

        @ColorInt
        private val overlayColor = ContextCompat.getColor(context, R.color.trip_schedule_overlay)

        /**
         * Must match the trips' localStartDate and localEndDate format, because days are matched
         * by string equality and ordering.
         */
        private val dateFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd")

        /*    ------------------------------------------------------------------------------------------------
                Public 함수
            ------------------------------------------------------------------------------------------------ */

        override fun getDecoration(year: Int, month: Int, day: Int): DayDecoration? {
            var decoration: DayDecoration? = null

            // LocalDate.of expects a month from 1 to 12 and throws for other values, so the picker
            // must pass one-based months here.
            val date = LocalDate.of(year, month, day)
            val dateString = date.format(dateFormatter)!!

            if (hasTripOn(dateString)) {
                decoration = DayDecoration()

                val singleDayCount = trips?.count {
                    it.localStartDate == dateString && it.localEndDate == dateString
                } ?: 0

                val startOnlyCount = trips?.count {
                    it.localStartDate == dateString && it.localEndDate != dateString
                } ?: 0

                val endOnlyCount = trips?.count {
                    it.localEndDate == dateString && it.localStartDate != dateString
                } ?: 0

                val middleCount = trips?.count {
                    val localStartDate = it.localStartDate
                    val localEndDate = it.localEndDate

                    localStartDate != null && localStartDate < dateString && localEndDate != null && dateString < localEndDate
                } ?: 0

                // Only single-day and start days get the trip label. End and middle days get
                // colour only.
                if (singleDayCount > 0) {
                    decoration.setLabel(context.getString(R.string.trip_schedule_marker))
                    decoration.setLabelColor(tripColor)
                    decoration.setSingleDayColor(getOverlayColor(singleDayCount))
                }
                if (startOnlyCount > 0) {
                    decoration.setLabel(context.getString(R.string.trip_schedule_marker))
                    decoration.setLabelColor(tripColor)
                    decoration.setStartColor(getOverlayColor(startOnlyCount))
                }
                if (endOnlyCount > 0) {
                    decoration.setEndColor(getOverlayColor(endOnlyCount))
                }
                if (middleCount > 0) {
                    decoration.setMiddleColor(getOverlayColor(middleCount))
                }
            }

            // For today, the label and label colour replace any trip label, but the trip colours
            // set above are kept.
            if (date == today) {
                decoration = ((decoration ?: DayDecoration())
                    .also {
                        it.setLabel(context.getString(R.string.day_of_today))
                        it.setLabelColor(todayColor)
                    })
            }

            return decoration
        }

        fun setTrips(trips: List<Trip>) {
            this.trips = trips
        }

        /*    ------------------------------------------------------------------------------------------------
                Private 함수
            ------------------------------------------------------------------------------------------------ */

        @ColorInt
        private fun getOverlayColor(overlayCount: Int): Int {
            // Alpha grows by 12 per trip: 3 trips give 36, and 22 trips would give 264, which is
            // capped at 255.
            return ColorUtils.setAlphaComponent(overlayColor, min(overlayCount * 12, 255))
        }

        /**
         * Returns false until setTrips has been called with a non-empty list. A day counts only
         * when it falls inclusively between a trip's start and end.
         */
        private fun hasTripOn(fullDate: String): Boolean {
            val trips = trips ?: return false
            if (trips.isEmpty()) return false

            return trips.any {
                val localStartDate = it.localStartDate
                val localEndDate = it.localEndDate

                localStartDate != null && localStartDate <= fullDate && localEndDate != null && fullDate <= localEndDate
            }
        }
    }

    companion object
}
