/*
 * Slide-up bottom sheet that lists one selectable row per day of a trip and reports the tapped day
 * through a callback. readArguments fills trip, title and the preselected day from the bundle that
 * newInstance writes. onBindComplete uses the lateinit trip, so it needs readArguments to have run
 * first. It builds the day rows into the adapter and keeps the same list in items so a tap can be
 * turned back into a day number. The flight buttons open navigator screens and send section
 * analytics. A successful result under request code 220 carrying plan ids is passed on as the
 * activity's own result before the activity finishes.
 */
package app.dialog

import analytics2.AnalyticsEventSender
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.adapter.BaseBindingAdapter
import app.analytics3.CodeProvider
import app.dialog.DialogCallback
import app.binding2.TripScheduleBinding
import app.di2.R
import app.extras.ExtrasReader
import app.feature.selection.ItineraryPlans
import app.logic.AnalyticsTracker
import app.model.SelectableItem
import app.util.DateUtils2
import app.view.setOnSingleClickListener
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.ZoneId
import dagger.hilt.android.internal.managers.FragmentComponentManager
import java.util.Date
import javax.inject.Inject

class TripScheduleFragment : SlideDialogFragment<TripScheduleBinding>(),
    BaseDialogFragment.DialogCallbacksListener,
    DialogCallback {

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Built lazily, so analytics is only read on first use, after onAttach has injected it; the
     * section code comes from a CodeProvider host, or a fixed unknown-section resource otherwise.
     */
    private val sectionTracker: AnalyticsEventSender by lazy {
        AnalyticsEventSender(
            analytics,
            when(val activity = activity) {
                is CodeProvider -> activity.code
                else -> R.string.sc16_section_unknown
            }
        )
    }

    lateinit var trip: Trip
    private var title: String? = null

    // No injecting base stands for this sheet: its members come from the fragment component (TripScheduleComponent), as the other dialogs' do.
    override fun onAttach(context: Context) {
        // Injection follows super.onAttach, so analytics is set before any binding or click
        // handler reaches sectionTracker.
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as TripScheduleComponent).inject(this)
    }
    private var flightSelectedDay: Int? = null


    private var items: List<SelectableItem> = listOf()

    /**
     * Defaults to a no-op; setOnDaySelected returns the fragment itself so the call can be chained
     * after newInstance.
     */
    private var onDaySelected: (Int) -> Unit = { }

    fun setOnDaySelected(callback: (Int) -> Unit) = apply {
        onDaySelected = callback
    }

    private val adapter = object : BaseBindingAdapter<SelectableItem>() {
        override fun getLayoutRes(viewType: Int) = SelectableItem.ViewType.DEFAULT.value()

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: SelectableItem) {
            // binding variable id of the day item
            binding.setVariable(101, item)
            binding.root.setOnSingleClickListener {
                // indexOf finds the first entry equal to the tapped item, and adding one turns the
                // zero-based position into a day number, so the row at index 0 reports day 1; the
                // sheet is dismissed after the callback runs.
                onDaySelected(items.indexOf(item) + 1)
                dismissSafely()
            }
        }

    }

    override fun createBinding(parent: ViewGroup?) = TripScheduleBinding.inflate(layoutInflater)

    override fun onBindComplete() {

        binding.titleTextView.text = title

        val daySelectionItems = mutableListOf<SelectableItem>()
        // A trip without a local start date uses the current date as day one for the headers.
        val startDate = trip.localStartDate?.let { DateUtils2.parseDateOrThrow(it, "yyyy.MM.dd") } ?: Date()
        // With dayCount 3 this adds rows for days 1, 2 and 3, and a dayCount of 0 or less adds
        // none.
        for (day in 1..trip.dayCount) {

            val daySchedule = getString(R.string.ut08_format_history_day_n_schedule,
                day,
                ItineraryPlans.formatDayHeader(startDate, day)
            )

            daySelectionItems.add(
                SelectableItemBuilder.builder()
                    .title(daySchedule)
                    .selected(day == flightSelectedDay)
                    .build()
            )
        }
        items = daySelectionItems
        adapter.addAll(items)
        binding.recyclerView.adapter = adapter

        binding.addReservedFlightButton.setOnSingleClickListener {
            navigator.openBookedFlights(trip)
            sectionTracker.send(R.string.ga13_section_schedule_add_reserved_flights)
        }

        binding.searchFlightTicketButton.setOnSingleClickListener {
            // Only the first geotag is looked at; a zone opens the region screen and a region
            // opens the air web view. The search event is still sent for a geotag that is neither,
            // and nothing at all happens when the trip has no geotags.
            trip.geotags.firstOrNull()?.let {
                if (it.isZone) {
                    navigator.openTripRegionDefault(zoneId = it.id, tripId = trip.id)
                } else if (it.isRegion) {
                    navigator.openAirWeb(it.id, tripId = trip.id)
                }
                sectionTracker.send(R.string.ga13_section_schedule_search_flights)
            }
        }
    }

    override fun getBackgroundResource() = R.drawable.v_content_interactive_bottom_sheet

    override fun readArguments(bundle: Bundle?) {
        // The trip is required, while the title and the preselected day may be missing and stay
        // null.
        trip = ExtrasReader.getRequiredSerializable(bundle, "trip")
        title = ExtrasReader.getStringOrNull(bundle, "title")
        flightSelectedDay = ExtrasReader.getIntOrNull(bundle, "flightSelectedDay")

    }

    override fun getEdge(): SlideDialogFragment.Edge {
        return SlideDialogFragment.Edge.BOTTOM
    }

    override fun getContentMargin() =
        SelectableItemDialog.Factory.getDialogHeight(resources)

    companion object {

        fun newInstance(
            trip: Trip,
            title: String?,
            flightSelectedDay: Int?
        ) = TripScheduleFragment().apply {
            arguments = Bundle().apply {
                putSerializable("trip", trip)
                putString("title", title)
                // When flightSelectedDay is null, return@apply leaves the bundle without that key,
                // after trip and title have already been put.
                putInt("flightSelectedDay", flightSelectedDay ?: return@apply)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result under request code 220 is handled, and it needs a "planIds"
        // extra that is an ArrayList; anything else is ignored.
        if (resultCode == RESULT_OK) {
            if(requestCode == 220) {
                val selectedPlanIds = data?.getSerializableExtra("planIds") as? ArrayList<*>
                selectedPlanIds?.let { planIds ->
                    val intent = Intent().apply {
                        // The ids are copied into a new ArrayList before the host activity sets
                        // them as its own result and finishes.
                        putExtra(
                            "planIds",
                            ArrayList(planIds)
                        )
                    }
                    activity?.setResult(RESULT_OK, intent)
                    activity?.finish()
                }
            }
        }
    }
}
