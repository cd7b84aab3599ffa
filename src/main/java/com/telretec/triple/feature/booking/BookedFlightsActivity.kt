/*
 * Shows the user's booked flights as a checkable list, lets them pick some and submit them for the
 * trip, and hands the submitted plan ids back to the caller. Intent extras fill the trip, region,
 * city and schedule-window fields. onPreViewSetup wires the adapter and LiveData observers, then
 * requests the flights. Adapter rows call back into onFlightChecked and onBookingComplete.
 */
package com.telretec.triple.feature.booking

import analytics.AnalyticsHost
import android.content.Intent
import androidx.activity.viewModels
import app.animation.ViewAnimator
import app.view.setOnSingleClickListener
import com.telretec.triple.BR
import app.binding2.BookingListBinding
import androidx.core.view.isVisible
import app.ext.getString
import app.ext.getStringOrNull
import app.ext.getZoneId
import app.extras.FinishClickListener
import resources.ResourceIds
import analytics3.FaParam
import app.util.DateUtils2 as DateUtils
import java.util.Date

class BookedFlightsActivity : BookedFlightsBaseActivity<BookingListBinding>(), BookedFlightsListener, AnalyticsHost {

    /**
     * Reading this before readIntentExtras has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tripId: String
    private var regionId: String? = null
    private var selectedCity: String? = null

    private val viewModel by viewModels<BookedFlightsViewModel>()

    /**
     * Both bounds are parsed from yyyy.MM.dd extras and passed to getBookedFlights.
     */
    private var scheduleStartDate: Date? = null
    private var scheduleEndDate: Date? = null

    override fun readIntentExtras(intent: Intent) {
        tripId = intent.getString("tripId")
        regionId = intent.getStringOrNull("regionId")
        selectedCity = intent.getZoneId()?.value
        scheduleStartDate = DateUtils.parseDate(intent.getStringOrNull("scheduleStartDate"), "yyyy.MM.dd")
        scheduleEndDate = DateUtils.parseDate(intent.getStringOrNull("scheduleEndDate"), "yyyy.MM.dd")
    }

    override fun onViewReady() {
        binding.titleView.setOnSingleClickListener {
            viewModel.submit(tripId)

            // Booking ids of the current selection are comma-joined for the analytics event, so
            // ids 12 and 34 give "12,34".
            val flightIds = viewModel.selectedFlights.joinToString(",") { flight ->
                flight.bookingId.toString()
            }
            eventLogger.send(ResourceIds.completeClickEvent, FaParam("flight_reservation_id" to flightIds))
        }
    }

    override fun onPreViewSetup() {
        val adapter = BookedFlightsAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        binding.setVariable(BR.handler, this)

        viewModel.errorEvent.observe(lifecycleOwner, errorHandler)
        viewModel.actionEvents.observe(lifecycleOwner, loadingStateObserver)

        // contentLayout is visible only while the list is null or empty.
        viewModel.flightItems.observe(lifecycleOwner) { items ->
            binding.contentLayout.isVisible = items.isNullOrEmpty()
        }

        viewModel.flightItems.observe(lifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.bookedCount.observe(lifecycleOwner) {
            binding.titleView.text = getString(ResourceIds.selectedCountFormat, it)
        }

        // The visibility checks stop a change such as 1 to 2 from replaying the slide-in, so only
        // crossing zero animates the bottom bar.
        viewModel.bookedCount.observe(lifecycleOwner) {
            if (it > 0) {
                if (!binding.bottomLayout.isVisible) {
                    ViewAnimator.slideIn(binding.bottomLayout)
                }
            } else {
                if (binding.bottomLayout.isVisible) {
                    ViewAnimator.slideOutToBottom(binding.bottomLayout)
                }
            }
        }

        // A submission ends the screen: RESULT_OK carries the ids, then finish closes it.
        viewModel.submittedIds.observe(lifecycleOwner) {
            val intent = Intent().apply {
                putExtra("planIds", ArrayList(it)) // pass to caller
            }
            setResult(RESULT_OK, intent)
            finish()
        }

        // Loading starts only after every observer above is registered.
        viewModel.getBookedFlights(scheduleStartDate, scheduleEndDate)
    }

    /**
     * The row's prior state decides both steps: an unchecked row becomes checked and its flight is
     * added, and a checked row is unchecked and its flight removed.
     */
    override fun onFlightChecked(item: FlightItem) {
        val current = item.checked.get()
        item.checked.set(!current)
        if (!current) {
            viewModel.addFlight(item.flight)
        } else {
            viewModel.removeFlight(item.flight)
        }
    }

    override fun onBookingComplete() {
        // The local copy lets the mutable property smart-cast to non-null, and a missing region
        // opens the default region screen for the selected city.
        val regionId = regionId
        if (regionId == null) {
            navigator.openTripRegionDefault(selectedCity, tripId)
        } else {
            navigator.openAirWeb(regionId, tripId)
        }

        eventLogger.send(ResourceIds.bookingCompleteEvent)
    }

    override val code: Int
        get() = ResourceIds.screenCode

    override val token: String
        get() = getString(ResourceIds.tokenFormat, tripId)

    override fun createViewBinding(): BookingListBinding {
        return BookingListBinding.inflate(layoutInflater)
    }
}
