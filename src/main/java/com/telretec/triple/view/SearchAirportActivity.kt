/*
 * Lets the user find an airport by typing a query and hands the chosen one back to the caller.
 * Text changes are debounced and trimmed, and non-blank queries go to flightLogic.searchAirports.
 * The results fill airportAdapter and toggle the expanded and loading flags of the
 * FlightMessageState that is bound to the layout. searchGeneration is shared by the text collector
 * and each search coroutine so that stale responses are dropped. Tapping a row puts the airport in
 * the result intent, and AirportPickContract parses that intent for the caller.
 */
package com.telretec.triple.view

import app.adapter.BaseBindingAdapter
import analytics3.FaParam
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import androidx.activity.result.contract.ActivityResultContract
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.extras.FinishClickListener
import com.telretec.triple.R
import com.telretec.triple.api.model.response.Airport
import app.ext.getSerializableOrNull
import app.binding2.SearchListBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlin.time.Duration.Companion.milliseconds
import app.listener.AirlineListener
import app.logic.FlightScheduleLogic
import app.trip.model.AirportCheckResult
import app.extension2.typicalLaunch
import bottomsheet.afterTextChangeEvents
import touch.ScrollTouchListener as NoScrollTouchListener
import app.flight.FlightMessageState

class SearchAirportActivity : SearchAirportHostBase<SearchListBinding>(),
    AirlineListener<Airport> {

    @Inject
    lateinit var flightLogic: FlightScheduleLogic

    /**
     * Created on first access, which is the bindViewModel call in onPreViewSetup.
     */
    private val searchViewModel by lazy { createViewModel() }
    private var airportAdapter: BaseBindingAdapter<Airport>? = null
    /**
     * Raised by every search and every blank query. A search applies its result only if the
     * counter still equals the value it took at launch.
     */
    private var searchGeneration = 0

    override val token: String get() {
        return getString(R.string.AirportPickScreen)
    }

    override val code: Int get() {
        return R.string.screen_search_airport
    }

    override fun createViewBinding(): SearchListBinding {
        return SearchListBinding.inflate(layoutInflater)
    }

    override fun onPreViewSetup() {

        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        bindViewModel()
        setUpListener()
        setUpAdapter()
    }

    private fun bindViewModel() {
        binding.setVariable(101, searchViewModel)
    }

    private fun createViewModel(): FlightMessageState {
        return FlightMessageState()
    }

    private fun setUpAdapter() {
        airportAdapter = object : BaseBindingAdapter<Airport>() {
            override fun getLayoutRes(viewType: Int): Int {
                return R.layout.item_search_result_airport
            }

            override fun bindItem(binding: ViewDataBinding, viewType: Int, item: Airport) {
                binding.setVariable(58, item)
                binding.setVariable(31, this@SearchAirportActivity)
                // searchAirports sets message to the query before adding items, so each row gets
                // the query that produced it.
                binding.setVariable(68, searchViewModel.message)
            }
        }

        binding.resultRecycler.adapter = airportAdapter
    }

    private fun setUpListener() {
        binding.divider.setOnTouchListener(NoScrollTouchListener())
        // Queries longer than 50 characters cannot be typed or pasted.
        binding.searchInput.filters = arrayOf(InputFilter.LengthFilter(50))

        // Typing "se" and then "seo" within 400 ms gives one search. collectLatest cancels only
        // this block. The search runs in the coroutine that searchAirports launches, so an older
        // request keeps running until the generation check discards it.
        lifecycleScope.typicalLaunch(block = {
            binding.searchInput.afterTextChangeEvents()
                .debounce(400.milliseconds)
                .collectLatest {
                    // Reads the field's current text rather than the event, and treats null text
                    // as an empty query.
                    val query = binding.searchInput.text?.toString()?.trim() ?: ""
                    if (query.isNotBlank()) {
                        searchAirports(query)
                        logFaEvent(R.string.event_search_airport, FaParam("query" to query))
                    } else {
                        // Invalidates any search still in flight, so its late result cannot
                        // re-expand a list the user has just cleared.
                        searchGeneration++
                        searchViewModel.expanded.set(false)
                        searchViewModel.loading.set(false)
                    }
                }
        })
    }

    private fun searchAirports(query: String?) {
        if (query == null) return

        // Old rows are removed right away, before the new request returns.
        airportAdapter?.clear()
        // If "a" takes generation 3 and "ab" then takes 4, the "a" response arrives to find 4 and
        // is ignored.
        val generation = ++searchGeneration
        lifecycleScope.typicalLaunch(block = {
            val result = flightLogic.searchAirports(query)
            if (generation != searchGeneration) return@typicalLaunch
            if (result.isNotEmpty()) {
                searchViewModel.message = query
                airportAdapter?.addAll(result)
                searchViewModel.expanded.set(true)
                searchViewModel.loading.set(false)
            } else {
                searchViewModel.expanded.set(false)
                searchViewModel.loading.set(true)
            }
        })
    }

    /**
     * The "airport" key must match the key that AirportPickContract.parseResult reads.
     */
    private fun returnResult(airport: Airport) {
        val data = Intent()
        data.putExtra("airport", airport)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onItemClick(item: Airport) {
        returnResult(item)
        // finish() does not stop execution, so the action is still logged after the result is set.
        logAction(R.string.action_select_airport)
    }

    /**
     * Takes no input and launches SearchAirportActivity directly.
     */
    class AirportPickContract : ActivityResultContract<Unit, AirportCheckResult>() {

        override fun createIntent(
            context: Context,
            input: Unit,
        ): Intent {
            return Intent(context, SearchAirportActivity::class.java)
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?,
        ): AirportCheckResult {
            // Back or cancel gives success false. The airport is null when the intent or its extra
            // is absent.
            val success = resultCode == Activity.RESULT_OK
            val airport = intent?.getSerializableOrNull<Airport>("airport")
            return AirportCheckResult(success, airport)
        }
    }
}
