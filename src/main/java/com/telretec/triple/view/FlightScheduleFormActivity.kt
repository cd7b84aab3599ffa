/*
 * Drives a form for adding a flight to a trip or editing one of its flights, then returns the
 * result to the caller. The intent always supplies the trip and may supply a schedule; onInjected
 * turns the presence of a schedule into viewModel.enabled, and onPreViewSetup reads that flag to
 * choose edit mode (prefill, then refresh from the server) or create mode (open the day picker at
 * once). Pickers, airport launchers and airline or flight searches all write into
 * FlightDetailViewModel's fields, and any manual edit clears selectedId so the form no longer
 * points at a searched flight. Submitting converts the display values into date-time strings and
 * either updates or creates through FlightScheduleLogic, finishing with RESULT_OK.
 */
package com.telretec.triple.view

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.extras.FinishClickListener
import app.dialog.SelectFlightScheduleFragment
import app.dialog.TripScheduleFragment
import app.extension.showToastResId
import app.extras.ExtrasReader
import app.flight.FlightDetailViewModel
import app.logic.FlightScheduleLogic
import app.binding2.FlightScheduleFormBinding
import app.trip.model.AirportCheckResult
import app.util.DateUtils2
import app.util.addDays2
import com.telretec.triple.api.model.response.FlightSchedule
import com.telretec.triple.api.model.response.FlightSearch
import com.telretec.triple.api.model.response.Plan
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.util.DateUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import network.error.HttpErrorChecker
import java.io.Serializable
import java.net.HttpURLConnection
import java.util.Date
import java.util.Locale
import ui.activityresult.ActivityContracts
import ui.activityresult.LifecycleLauncher
import analytics.AnalyticsHost
import res.R
import picker.SafeTimeSetListener
import javax.inject.Inject

class FlightScheduleFormActivity : FlightScheduleFormHostBase<FlightScheduleFormBinding>(), AnalyticsHost {

    companion object {}

    override fun createViewBinding(): FlightScheduleFormBinding {
        return FlightScheduleFormBinding.inflate(layoutInflater)
    }

    /**
     * Created on first access and then shared by every listener, picker and search callback below,
     * so they all read and write the same fields.
     */
    private val viewModel by lazy { createViewModel() }

    @Inject
    lateinit var flightLogic: FlightScheduleLogic

    @Inject
    lateinit var tripleActivityContracts: ActivityContracts

    /**
     * Set from the required "trip" extra in readIntentExtras; every picker uses its localStartDate
     * as day 1.
     */
    lateinit var trip: Trip

    /**
     * Non-null only when the intent carried a schedule, and that alone decides between edit mode
     * and create mode.
     */
    var flightSchedule: FlightSchedule? = null
        private set

    /**
     * One-based trip day of the departure, with 0 meaning none chosen yet; it preselects the
     * departure picker, is saved across recreation and is sent as the day when creating.
     */
    private var selectedDay = 0

    /**
     * True only for the first departure-date pick in create mode, so that pick leads straight to
     * airline search instead of a flight search.
     */
    private var isInitialDatePick = false

    /**
     * The contract is given as a lambda, so the lateinit injected field is not read while the
     * activity is still being constructed; the picked airport arrives in applyDepartureAirport.
     */
    private val departureLauncher: LifecycleLauncher<Unit, AirportCheckResult?> = LifecycleLauncher(
        activity = this,
        contract = { tripleActivityContracts.airportContract() },
        callback = { result -> applyDepartureAirport(result) }
    )

    private val arrivalLauncher: LifecycleLauncher<Unit, AirportCheckResult?> = LifecycleLauncher(
        activity = this,
        contract = { tripleActivityContracts.airportContract() },
        callback = { result -> applyArrivalAirport(result) }
    )

    /**
     * A missing "flightSchedule" extra leaves the property null, which later selects create mode.
     */
    override fun readIntentExtras(intent: Intent) {
        trip = ExtrasReader.getRequiredSerializableExtra(intent, "trip")
        flightSchedule = ExtrasReader.getSerializableExtraOrNull(intent, "flightSchedule")
    }

    /**
     * The mode check reads the flag set in onInjected, so it depends on onInjected having run
     * first.
     */
    override fun onPreViewSetup() {
        binding.toolbar.setNavigationOnClickListener(
            FinishClickListener(hostActivity = this)
        )
        bindViewModel()
        bindClickListeners()
        if (viewModel.enabled.get()) {
            setUpEditMode()
        } else {
            enableDatePicking()
        }
    }

    private fun enableDatePicking() {
        isInitialDatePick = true
        showDatePicker()
    }

    override fun onInjected() {
        viewModel.enabled.set(flightSchedule != null)
    }

    override val code: Int get() = R.string.flight_title

    /**
     * On RESULT_OK for request 208, copies the airline id, IATA code and number into the view
     * model and drops any selected flight. A FlightSearch extra then fills every field; failing
     * that, a plain string only sets the airline title and blanks the airports, times and arrival
     * date. With neither, only the airline fields change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            208 -> if (resultCode == Activity.RESULT_OK) {
                // getLongExtra falls back to 0L when the key is absent, so airlineId is null only
                // when no data came back at all.
                val airlineId = data?.getLongExtra("airlineId", 0L)
                val airlineIata = data?.getStringExtra("airlineIata")
                val airlineNumber = data?.getStringExtra("airlineNumber")

                val flightSearch = data?.getSerializableExtra("flightSearch") as? FlightSearch
                val flightSearchStr = data?.getStringExtra("flightSearchStr")

                viewModel.airlineId = airlineId
                viewModel.iata = airlineIata
                viewModel.flightNumber = airlineNumber
                clearFlightId()

                when {
                    flightSearch != null -> fillFromSearch(flightSearch)
                    flightSearchStr != null -> {
                        viewModel.airlineTitle.set(flightSearchStr)
                        clearInputs()
                    }
                }
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the departure day saved in onSaveInstanceState under the same key.
        selectedDay = savedInstanceState.getInt("flight_schedule_day")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("flight_schedule_day", selectedDay)
    }

    private fun setUpEditMode() {
        val flightSchedule = flightSchedule ?: return
        val tripStartDate = DateUtils2.parseDate(trip.localStartDate, "yyyy.MM.dd")
        val scheduleDate = DateUtils2.parseDate(flightSchedule.departureDate, "yyyy-MM-dd")
        // With no parsable trip start both ends fall back to now; with a start but no parsable
        // departure the span is 0, so selectedDay becomes 1.
        val start = tripStartDate ?: Date()
        val end = scheduleDate ?: (tripStartDate ?: Date())
        // Whole days from trip start to the departure date; a departure two days after the start
        // gives 2, so the picker preselects day 3. A negative span leaves selectedDay as it
        // was, 0 unless restored.
        val daySpan = DateUtils2.daysBetween(start, end)
        if (daySpan >= 0) {
            selectedDay = daySpan + 1
        }
        // Shows the passed-in copy at once, then overwrites it with the server's version when the
        // reload succeeds; failures go to errorHandler and leave the first copy shown.
        fillFromSchedule(flightSchedule)
        lifecycleScope.launch(errorHandler) {
            val refreshed = flightLogic.getFlightSchedule(flightSchedule.flightScheduleId)
            fillFromSchedule(refreshed)
        }.subscribeWithLoading()
    }

    /**
     * Each listener does exactly what it calls: departureClickListener opens airline search and
     * needs a departure date first, arrivalClickListener picks the departure day,
     * airlineClickListener and departureTimeClickListener pick the departure and arrival airports,
     * submitClickListener and arrivalTimeClickListener pick the departure and arrival times,
     * dateClickListener picks the arrival day, and infoClickListener submits.
     */
    private fun bindClickListeners() {
        viewModel.departureClickListener = View.OnClickListener {
            val departureDate = viewModel.departureDate.get()
            if (departureDate != null) {
                // The departure date is stored in the "yyyy.MM.dd" display format, so it has to be
                // parsed back before it goes to the navigator.
                navigator.openAirlineSearch(DateUtils2.parseDate(departureDate, "yyyy.MM.dd"))
                logAction(R.string.flight_create_timeline_click)
            } else {
                showToastResId(R.string.flight_toast_select_departure_date)
            }
        }
        viewModel.arrivalClickListener = View.OnClickListener {
            showDatePicker()
            logAction(R.string.flight_create_date_arrival_click)
        }
        viewModel.airlineClickListener = View.OnClickListener {
            launchAirportPicker(isDeparture = true)
            logAction(R.string.flight_create_airline_click)
        }
        viewModel.submitClickListener = View.OnClickListener {
            showDepartureTimePicker()
            logAction(R.string.flight_create_arrival_time_click)
        }
        viewModel.departureTimeClickListener = View.OnClickListener {
            launchAirportPicker(isDeparture = false)
            logAction(R.string.flight_create_departure_airport_click)
        }
        viewModel.dateClickListener = View.OnClickListener {
            showArrivalDatePicker()
            logAction(R.string.flight_create_departure_date_click)
        }
        viewModel.arrivalTimeClickListener = View.OnClickListener {
            showArrivalTimePicker()
            logAction(R.string.flight_create_departure_time_click)
        }
        viewModel.infoClickListener = View.OnClickListener {
            submitFlightSchedule()
            logAction(R.string.flight_create_button_click)
        }
    }

    /**
     * Lets the user move the arrival to another trip day without touching selectedDay or rerunning
     * a flight search. Because of the abs, an arrival three days after the trip start and one
     * three days before both preselect day 4.
     */
    private fun showArrivalDatePicker() {
        val tripStartDate = trip.localStartDate
        val arrivalDate = viewModel.getDisplayDate()
        // 1-based day of the trip on which the current arrival date falls
        val arrivalDay = if (tripStartDate != null && arrivalDate != null) {
            (Math.abs(
                DateUtil.daysBetweenDates(
                    DateUtil.parseDate(tripStartDate, "yyyy.MM.dd"),
                    DateUtil.parseDate(arrivalDate, "yyyy.MM.dd")
                )
            ) + 1L).toInt()
        } else {
            null
        }
        val dialog = TripScheduleFragment.newInstance(
            trip = trip,
            title = getString(R.string.flight_trip_date_dialog_title),
            flightSelectedDay = arrivalDay
        )
        dialog.setOnDaySelected { day ->
            val tripStart = trip.localStartDate ?: return@setOnDaySelected
            // Day 1 maps to the trip start itself and day 3 to two days later.
            DateUtils2.parseDateOrThrow(tripStart, "yyyy.MM.dd").addDays2(day - 1).let { date ->
                viewModel.arrivalDate.set(DateUtils2.format(date, format = "yyyy.MM.dd"))
                clearFlightId()
            }
        }
        dialog.show(supportFragmentManager, "SelectFlightDateDialogFragment")
    }

    /**
     * Preselects the stored time, or 00:00 when none is set, in a 12-hour dialog. The result is
     * stored as zero-padded 24-hour "HH:mm", so 9 and 5 become "09:05", and Locale.US keeps the
     * digits ASCII so parseTime can read them back.
     */
    private fun showDepartureTimePicker() {
        val time = parseTime(viewModel.departureTime.get())
        val hour = time?.getOrNull(0) ?: 0
        val minute = time?.getOrNull(1) ?: 0
        TimePickerDialog(this, SafeTimeSetListener(TimePickerDialog.OnTimeSetListener { _, h, m ->
            val formatted = "%02d:%02d".format(Locale.US, h, m)
            viewModel.departureTime.set(formatted)
            clearFlightId()
        }), hour, minute, false).show()
    }

    /**
     * Sets both selectedDay and the departure date. The first pick in create mode goes on to
     * airline search; later picks rerun the flight search only once an airline title has been set.
     */
    private fun showDatePicker() {
        val dialog = TripScheduleFragment.newInstance(
            trip = trip,
            title = getString(R.string.flight_departure_date_dialog_title),
            flightSelectedDay = selectedDay
        )
        dialog.setOnDaySelected { day ->
            val tripStart = trip.localStartDate ?: return@setOnDaySelected
            val tripStartDate = DateUtils2.parseDateOrThrow(tripStart, "yyyy.MM.dd")
            selectedDay = day
            val selectedDate = tripStartDate.addDays2(day - 1)
            viewModel.departureDate.set(DateUtils2.format(selectedDate, format = "yyyy.MM.dd"))
            if (isInitialDatePick) {
                // Cleared before navigating, so only the first pick can open airline search
                // automatically.
                isInitialDatePick = false
                navigator.openAirlineSearch(selectedDate)
            } else if (viewModel.airlineTitle.get() != null) {
                searchFlightSchedule(selectedDate)
            }
        }
        dialog.show(supportFragmentManager, "SelectFlightDateDialogFragment")
    }

    /**
     * Works like showDepartureTimePicker but on arrivalTime.
     */
    private fun showArrivalTimePicker() {
        val time = parseTime(viewModel.arrivalTime.get())
        val hour = time?.getOrNull(0) ?: 0
        val minute = time?.getOrNull(1) ?: 0
        TimePickerDialog(this, SafeTimeSetListener(TimePickerDialog.OnTimeSetListener { _, h, m ->
            val formatted = "%02d:%02d".format(Locale.US, h, m)
            viewModel.arrivalTime.set(formatted)
            clearFlightId()
        }), hour, minute, false).show()
    }

    /**
     * Used when a search returns several flights; the chosen one fills the form through
     * fillFromSearch, selectedId included.
     */
    private fun showSearchResults(searches: List<FlightSearch>) {
        val dialog = SelectFlightScheduleFragment.newInstance(searches).apply {
            setListener(object : SelectFlightScheduleFragment.OnFlightSelectedListener {
                override fun onFlightSelected(flightSearch: FlightSearch) {
                    fillFromSearch(flightSearch)
                }
            })
        }
        dialog.show(supportFragmentManager, "SelectFlightScheduleDialogFragment")
    }

    private fun applyDepartureAirport(result: AirportCheckResult?) {
        // A null or rejected result, such as a cancelled picker, leaves the current airport and
        // selected flight as they are.
        if (result?.isOk == true) {
            viewModel.departureAirport.set(result.airport)
            clearFlightId()
        }
    }

    private fun applyArrivalAirport(result: AirportCheckResult?) {
        if (result?.isOk == true) {
            viewModel.arrivalAirport.set(result.airport)
            clearFlightId()
        }
    }

    private fun launchAirportPicker(isDeparture: Boolean) {
        if (isDeparture) {
            departureLauncher.launch(Unit)
        } else {
            arrivalLauncher.launch(Unit)
        }
    }

    /**
     * A past date clears the form without calling the server, even when all inputs are present,
     * because that branch is tested first. The search needs airline id, flight number and date;
     * otherwise nothing happens. One hit fills the form, several open a chooser, and none clears
     * the inputs with a toast, as a 404 does in SearchErrorHandler.
     */
    private fun searchFlightSchedule(flightDate: Date?) {
        val isBeforeToday = flightDate?.let(DateUtils2::isBeforeToday) ?: false
        val hasInputs = viewModel.airlineId != null && viewModel.flightNumber != null && flightDate != null
        when {
            isBeforeToday -> {
                clearInputs()
                showToastResId(R.string.flight_toast_no_available_flight)
            }
            hasInputs -> {
                // hasInputs already requires a non-null date, so the empty-string fallback is not
                // reached here.
                val departureDate = flightDate?.let { DateUtils2.format(it, format = "yyyy-MM-dd") } ?: ""
                lifecycleScope.launch(SearchErrorHandler(this)) {
                    val results = flightLogic.searchFlights(
                        airlineId = viewModel.airlineId!!,
                        flightNumber = viewModel.flightNumber!!,
                        flightData = departureDate
                    )
                    when {
                        results.size == 1 -> fillFromSearch(results.first())
                        results.size > 1 -> showSearchResults(results)
                        else -> {
                            showToastResId(R.string.flight_toast_already_exists)
                            clearInputs()
                        }
                    }
                }.subscribeWithLoading()
            }
        }
    }

    /**
     * Both branches build the same payload from the view model, the edit branch keyed by the
     * original schedule id and the create branch by the trip id and selectedDay. The flight name
     * joins the IATA code and the number, so "AB" and "123" give "AB123".
     */
    private fun submitFlightSchedule() {
        if (viewModel.enabled.get()) {
            lifecycleScope.launch(errorHandler) {
                val originalId = flightSchedule!!.flightScheduleId
                // Null unless a searched flight was applied and nothing has been edited since.
                val flightId = viewModel.selectedId
                val flightNumber = viewModel.iata + viewModel.flightNumber
                val airlineId = viewModel.airlineId
                val departureAirportId = viewModel.departureAirport.get()?.id
                val arrivalAirportId = viewModel.arrivalAirport.get()?.id
                val departureDateTime = formatDateTime(
                    viewModel.departureDate.get(),
                    viewModel.departureTime.get()
                )
                val arrivalDateTime = formatDateTime(
                    viewModel.getDisplayDate(),
                    viewModel.arrivalTime.get()
                )
                val updated = flightLogic.updateFlightSchedule(
                    scheduleId = originalId,
                    flightId = flightId,
                    flightName = flightNumber,
                    airlineId = airlineId,
                    departureAirportId = departureAirportId,
                    arrivalAirportId = arrivalAirportId,
                    departureDate = departureDateTime,
                    arrivalDate = arrivalDateTime
                )
                finishWithFlightSchedule(updated)
            }.subscribeWithLoading()
        } else {
            lifecycleScope.launch(errorHandler) {
                val tripId = trip.id
                val flightId = viewModel.selectedId
                val flightNumber = viewModel.iata + viewModel.flightNumber
                val airlineId = viewModel.airlineId
                val departureAirportId = viewModel.departureAirport.get()?.id
                val arrivalAirportId = viewModel.arrivalAirport.get()?.id
                val departureDateTime = formatDateTime(
                    viewModel.departureDate.get(),
                    viewModel.departureTime.get()
                )
                val arrivalDateTime = formatDateTime(
                    viewModel.getDisplayDate(),
                    viewModel.arrivalTime.get()
                )
                val plans = flightLogic.createFlightSchedule(
                    tripId = tripId,
                    day = selectedDay,
                    flightId = flightId,
                    flightName = flightNumber,
                    airlineId = airlineId,
                    departureAirportId = departureAirportId,
                    arrivalAirportId = arrivalAirportId,
                    departureDateTime = departureDateTime,
                    arrivalDateTime = arrivalDateTime
                )
                // An empty plan list leaves the activity open with no result set.
                if (plans.isNotEmpty()) {
                    finishWithPlans(plans)
                }
            }.subscribeWithLoading()
        }
    }

    /**
     * A new instance for each activity instance; the only form state this class saves and restores
     * itself is selectedDay.
     */
    private fun createViewModel(): FlightDetailViewModel {
        return FlightDetailViewModel()
    }

    private fun bindViewModel() {
        // Hands the view model to the layout binding so its fields and listeners reach the views.
        binding.setVariable(101, viewModel)
    }

    private fun fillFromSchedule(flightSchedule: FlightSchedule) {
        // A stored schedule is not a search hit, so no flight id is carried over.
        viewModel.selectedId = null
        viewModel.bindFlights(
            flightNumber = flightSchedule.flightNumber,
            airline = flightSchedule.airline,
            departure = flightSchedule.departure,
            arrival = flightSchedule.arrival,
            fallbackDate = flightSchedule.departureDate
        )
    }

    private fun fillFromSearch(flightSearch: FlightSearch) {
        // Keeps the searched flight's id so that submitting links the schedule to that flight.
        viewModel.selectedId = flightSearch.flightId
        viewModel.bindFlights(
            flightNumber = flightSearch.flightNumber,
            airline = flightSearch.airline,
            departure = flightSearch.departure,
            arrival = flightSearch.arrival,
            fallbackDate = flightSearch.departureDate
        )
    }

    /**
     * Keeps the departure date and airline fields, so the user can search again without picking
     * them anew.
     */
    private fun clearInputs() {
        viewModel.departureAirport.set(null)
        viewModel.arrivalAirport.set(null)
        viewModel.departureTime.set(null)
        viewModel.arrivalDate.set(null)
        viewModel.arrivalTime.set(null)
    }

    /**
     * Called after every manual change to a time, date or airport, so the submitted values are not
     * sent as the searched flight.
     */
    private fun clearFlightId() {
        viewModel.selectedId = null
    }

    /**
     * Turns a "yyyy.MM.dd" date and an "HH:mm" time into "yyyy-MM-dd" + "T" + "HH:mm", dropping
     * any spaces from the time.
     */
    private fun formatDateTime(date: String?, time: String?): String {
        val datePart = DateUtils2.parseDate(date, "yyyy.MM.dd")
        val timePart = time?.replace(" ", "")
        val formattedDate = DateUtils2.format(datePart, format = "yyyy-MM-dd")
        return "${formattedDate}T$timePart"
    }

    private fun finishWithFlightSchedule(flightSchedule: FlightSchedule) {
        Intent().apply {
            // The cast picks the Serializable overload of putExtra; the caller reads the result
            // back under "flightSchedule".
            putExtra("flightSchedule", flightSchedule as Serializable)
        }.run {
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    private fun finishWithPlans(plans: List<Plan>) {
        Intent().apply {
            // Copying into an ArrayList gives a Serializable value, since the List interface
            // itself is not declared Serializable.
            putExtra("plans", ArrayList(plans) as Serializable)
        }.run {
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    /**
     * Reads the first five characters as "HH:mm", so "09:05:00" gives [9, 5], and any part that is
     * not a number becomes 0. A null time gives null, and the callers then use 00:00.
     */
    private fun parseTime(time: String?): List<Int>? {
        return time?.substring(0, 5)
            ?.split(":")
            ?.map { it.trim().toIntOrNull() ?: 0 }
    }

    /**
     * Installed only on flight searches, so a 404 there is shown as the same "no flight" outcome
     * as an empty result list; every other failure goes to the activity's usual errorHandler.
     */
    private class SearchErrorHandler(
        private val activity: FlightScheduleFormActivity
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (HttpErrorChecker.isHttpStatus(exception, HttpURLConnection.HTTP_NOT_FOUND)) {
                activity.showToastResId(R.string.flight_toast_already_exists)
                activity.clearInputs()
            } else {
                activity.errorHandler(exception)
            }
        }
    }

    /**
     * Edit mode reports the trip id together with the schedule id, or "unknown" when there is
     * none, while create mode reports only the trip id.
     */
    override val token: String get() {
        return if (viewModel.enabled.get()) {
            getString(R.string.flight_scr_flight_detail, trip.id, flightSchedule?.flightScheduleId ?: "unknown")
        } else {
            getString(R.string.flight_scr_flight_search, trip.id)
        }
    }
}
