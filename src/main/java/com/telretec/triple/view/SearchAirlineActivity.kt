/*
 * Lets the user pick an airline and type a flight number, then returns the chosen flight to the
 * caller as result extras. Airline suggestions load once at setup. Typing in the query field is
 * debounced and searched, and a generation counter discards stale replies. Picking from either
 * list stores the airline in the shared view model. Edits to the number keep the submit flag in
 * step. Submit returns free text at once for past dates; otherwise it looks flights up, finishes
 * on one match, offers a dialog for several and falls back to free text for none or a 404.
 */
package com.telretec.triple.view

import app.adapter.BaseBindingAdapter
import analytics.AnalyticsHost
import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.telretec.triple.api.model.response.Airline
import com.telretec.triple.api.model.response.FlightSearch
import app.binding2.FlightScheduleFormBinding3
import app.dialog.SelectFlightScheduleFragment as SelectFlightScheduleDialogFragment
import bottomsheet.afterTextChangeEvents
import app.extension.requestFocusAndShowKeyboard
import app.extension.showToast
import app.extras.ExtrasReader
import app.extras.FinishClickListener
import app.flight.AirlineViewModel
import java.util.Date
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import app.extension2.typicalLaunch as typicalLaunchWithDefaults
import app.listener.AirlineListener
import app.logic.FlightScheduleLogic
import analytics3.FaParam
import resources.Layouts
import resources.Strings
import touch.ScrollTouchListener
import app.util.DateUtils2

class SearchAirlineActivity : SearchAirlineHostBase<FlightScheduleFormBinding3>(), AnalyticsHost {
    /**
     * Read from the "flightDate" intent extra in readIntentExtras and checked on every submit.
     */
    lateinit var flightDate: Date
    @Inject lateinit var flightLogic: FlightScheduleLogic
    internal val viewModel: AirlineViewModel by lazy { AirlineViewModel() }

    private var suggestAdapter: BaseBindingAdapter<Airline>? = null
    private var searchAdapter: BaseBindingAdapter<Airline>? = null
    /**
     * Bumped by each non-null airline search. A reply is applied only if no later search has
     * started: with searches 1 and 2 both in flight, reply 1 is dropped even if it arrives last.
     */
    private var searchGeneration = 0
    val suggestionListener: AirlineListener<Airline> = AirlineListener { handleSuggestionSelected(it!!) }
    val searchResultListener: AirlineListener<Airline> = AirlineListener { handleSearchResultSelected(it!!) }

    /**
     * Past dates skip the network and yield one entry built from the selected airline and the
     * entered number. Otherwise the airline id, the number and the yyyy-MM-dd date go to the
     * lookup.
     */
    private suspend fun searchFlights(flightNumber: String, date: Date): List<FlightSearch> {
        val dateString = DateUtils2.format(date, format = "yyyy-MM-dd") ?: ""
        // Flights on past dates are not looked up; the entered number is used as is
        return if (DateUtils2.isBeforeToday(date)) {
            listOf(FlightSearch(null, viewModel.airline!!, flightNumber, dateString, null, null, null))
        } else {
            flightLogic.searchFlights(viewModel.airline?.id!!, flightNumber, dateString)
        }
    }
    /**
     * Clears old suggestions, then fills the adapter asynchronously and shows the date text only
     * once the suggestions have arrived. A null adapter would silently drop the results.
     */
    private fun loadSuggestAirlines() {
        suggestAdapter?.clear()
        lifecycleScope.typicalLaunchWithDefaults(block = {
            val suggest = flightLogic.getSuggestedAirlines()
            suggestAdapter?.addAll(suggest)
            binding.dateText.visibility = View.VISIBLE
        })
    }
    private fun bindViewModel() {
        binding.setVariable(101, viewModel)
    }
    private fun handleSuggestionSelected(airline: Airline) {
        applyAirline(airline)
        logAction(Strings.ConfirmCombinedUserActionsViewModel)
    }
    /**
     * Shared by both selection paths. It shows the airline as name plus IATA code in parentheses
     * and keeps the airline and its code for the result extras. It then sets enabled to false,
     * moves focus to the number field and rechecks submit now that a title exists.
     */
    private fun applyAirline(airline: Airline) {
        viewModel.title.set(airline.nameKo + "(" + airline.iata + ")")
        viewModel.airline = airline
        viewModel.code = airline.iata
        viewModel.enabled.set(false)
        binding.originField.requestFocus()
        binding.originField.requestFocusAndShowKeyboard()
        updateSubmitEnabled()
    }
    private fun handleSearchResultSelected(airline: Airline) {
        applyAirline(airline)
        logAction(Strings.handleCombinedUserActionsViewModel)
    }
    /**
     * A null query does nothing. Otherwise the old results are cleared at once and a new
     * generation is taken before the request starts.
     */
    private fun searchAirlines(query: String?) {
        val q = query ?: return
        val generation = ++searchGeneration
        searchAdapter?.clear()
        lifecycleScope.typicalLaunchWithDefaults(block = {
            val airlines = flightLogic.searchAirlines(q)
            // A newer search has started since this one, so these results are not shown.
            if (generation != searchGeneration) return@typicalLaunchWithDefaults
            if (airlines.isNotEmpty()) {
                // The query is saved so that result rows can bind it. With no results, the else
                // branch sets selected to false and expanded to true instead.
                viewModel.name = q
                searchAdapter?.addAll(airlines)
                viewModel.selected.set(true)
                viewModel.expanded.set(false)
            } else {
                viewModel.selected.set(false)
                viewModel.expanded.set(true)
            }
        })
    }
    /**
     * Reached from SearchQueryCollector after the 400 ms debounce; every search also logs its
     * query.
     */
    internal fun handleQueryEntered(query: String) {
        searchAirlines(query)
        logFaEvent(Strings.handleQueryEntered, FaParam("query" to query))
    }
    internal fun clearSuggestionState() {
        viewModel.selected.set(false)
        viewModel.expanded.set(false)
    }
    internal fun reportError(throwable: Throwable) {
        errorHandler.invoke(throwable)
    }
    /**
     * Callers pass a FlightSearch when a flight was matched, or a title-plus-number string
     * otherwise. airlineNumber always carries the field's raw text, while flightStr carries the
     * zero-padded number.
     */
    fun finishWithResult(
        flightSearch: FlightSearch? = null,
        flightStr: String? = null,
    ) {
        val result = Intent().apply {
            putExtra("airlineId", viewModel.airline?.id)
            putExtra("airlineIata", viewModel.code)
            putExtra("airlineNumber", binding.originField.text.toString())
            putExtra("flightSearch", flightSearch)
            putExtra("flightSearchStr", flightStr)
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }
    override fun readIntentExtras(intent: Intent) {
        flightDate = ExtrasReader.getSerializableExtraOrNull<Date>(intent, "flightDate") as Date
    }
    /**
     * Order matters here: the view model is bound and the suggestion adapter is created before
     * suggestions are requested, because that request writes into the adapter.
     */
    override fun onPreViewSetup() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        bindViewModel()
        setupSuggestAdapter()
        loadSuggestAirlines()
        setUpListener()
        setupSearchAdapter()
    }
    private fun setUpListener() {
        binding.dividerView.setOnTouchListener(ScrollTouchListener())
        val maxLength = 50
        binding.destinationField.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        // A search waits for 400 ms of quiet, so fast typing sends one request; the 50-character
        // filter above bounds the query's length.
        lifecycleScope.typicalLaunchWithDefaults(block = {
            binding.destinationField.afterTextChangeEvents()
                .debounce(400.milliseconds)
                .collectLatest { SearchQueryCollector(this@SearchAirlineActivity).collect() }
        })
        binding.originField.filters = arrayOf(CodeInputFilter(binding.originField))
        // Number changes are not debounced, so the submit flag follows every keystroke.
        lifecycleScope.typicalLaunchWithDefaults(block = {
            binding.originField.afterTextChangeEvents()
                .collectLatest { AirlineNumberCollector(this@SearchAirlineActivity).collect() }
        })
        // The Done key submits only when submit is currently allowed and the field holds non-blank
        // text.
        binding.originField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE &&
                viewModel.visible.get() &&
                !binding.originField.text.isNullOrBlank()
            ) {
                submit()
                false
            } else {
                true
            }
        }
        viewModel.clickListener = View.OnClickListener { onClearClick(it) }
        viewModel.secondaryClickListener = View.OnClickListener { submit() }
        // Back first turns off the mode that the clear button turns on; only when enabled is
        // already false does it finish the screen.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.enabled.get()) {
                        viewModel.enabled.set(false)
                    } else {
                        finish()
                    }
                }
            },
        )
    }
    /**
     * Empties the query, reopens the keyboard on it and sets enabled to true with both result
     * flags off; applyAirline sets enabled back to false.
     */
    private fun onClearClick(view: View) {
        binding.destinationField.text?.clear()
        binding.destinationField.requestFocusAndShowKeyboard()
        viewModel.enabled.set(true)
        viewModel.selected.set(false)
        viewModel.expanded.set(false)
    }
    /**
     * Result rows also receive the query that produced them, read from the view model when each
     * row binds.
     */
    private fun setupSearchAdapter() {
        searchAdapter = object : BaseBindingAdapter<Airline>() {
            override fun getLayoutRes(viewType: Int): Int = Layouts.searchAirlineItem
            override fun bindItem(binding: ViewDataBinding, viewType: Int, item: Airline) {
                binding.setVariable(58, item)
                binding.setVariable(31, searchResultListener)
                binding.setVariable(68, viewModel.name)
            }
        }
        binding.cityList.adapter = searchAdapter
    }
    private fun setupSuggestAdapter() {
        suggestAdapter = object : BaseBindingAdapter<Airline>() {
            override fun getLayoutRes(viewType: Int): Int = Layouts.suggestAirlineItem
            override fun bindItem(binding: ViewDataBinding, viewType: Int, item: Airline) {
                binding.setVariable(58, item)
                binding.setVariable(31, suggestionListener)
            }
        }
        binding.airportList.adapter = suggestAdapter
    }
    /**
     * Null text aborts the submit. Short numbers are left-padded, so 7 becomes 007 and 42 becomes
     * 042, while 123 or anything longer stays as typed.
     */
    private fun submit() {
        // Flight numbers shorter than three digits are padded with leading zeros
        val flightNumber = binding.originField.text?.toString()?.let {
            if (it.length < 3) {
                it.padStart(3, '0')
            } else {
                it
            }
        } ?: return

        // For past dates the screen finishes at once with the title and number as free text, and
        // no lookup runs.
        if (DateUtils2.isBeforeToday(flightDate)) {
            finishWithResult(flightStr = "${viewModel.title.get()}$flightNumber")
            showToast(Strings.pastFlightToast)
        } else {
            val handler = SubmitErrorHandler(
                key = CoroutineExceptionHandler,
                activity = this,
                code = flightNumber,
            )
            // The handler catches lookup failures, so a 404 still ends the screen with a free-text
            // result.
            lifecycleScope.launch(handler) {
                val flights = searchFlights(flightNumber, flightDate)
                // One match is returned directly. Several matches open a picker dialog, whose
                // choice is returned. No match gives a toast and the free-text result.
                when {
                    flights.size == 1 -> finishWithResult(flightSearch = flights[0])
                    flights.size > 1 -> showSearchResults(flights)
                    else -> {
                        this@SearchAirlineActivity.showToast(Strings.flightNotFoundToast)
                        finishWithResult(flightStr = "${viewModel.title.get()}$flightNumber")
                    }
                }
            }.subscribeWithLoading()
        }
        // Logged on every submit that has text, right after the lookup is launched rather than
        // after it completes.
        logAction(Strings.VerifyCountryCode)
    }
    private fun showSearchResults(flights: List<FlightSearch>) {
        val dialog = SelectFlightScheduleDialogFragment.newInstance(flights)
        dialog.setListener(object : SelectFlightScheduleDialogFragment.OnFlightSelectedListener {
            override fun onFlightSelected(flightSearch: FlightSearch) {
                finishWithResult(flightSearch = flightSearch)
            }
        })
        dialog.show(supportFragmentManager, "SelectFlightScheduleDialogFragment")
    }
    /**
     * Submit is allowed only when both the trimmed number and the airline title are non-empty. A
     * number made only of spaces, or no chosen airline, keeps it off.
     */
    internal fun updateSubmitEnabled() {
        val number = binding.originField.text?.toString()?.trim().orEmpty()
        val title = viewModel.title.get()?.trim().orEmpty()
        viewModel.visible.set(number.isNotBlank() && title.isNotBlank())
    }
    override val code: Int get() = Strings.searchAirlineScreen
    override fun createViewBinding(): FlightScheduleFormBinding3 = FlightScheduleFormBinding3.inflate(layoutInflater)
    override val token: String get() = getString(Strings.searchAirlineTitle)
}
