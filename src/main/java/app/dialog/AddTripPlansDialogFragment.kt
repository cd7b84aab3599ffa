/*
 * Shows a bottom-edge dialog where the user picks a trip and a day to receive a fixed list of plan
 * items, or creates a new trip for them. Once bound, it loads the trip for the stored destination
 * and, when exactly one POI item is passed, that POI in parallel. It then fills one list from the
 * known-trip adapter, paged upcoming trips and a load-state row. Choosing an item selects it and
 * reveals the add button, which sends the items to the trip day, reports through Callback and
 * dismisses. Most user actions and the close paths log analytics under screenTitle.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.adapter.LoadStateAdapter
import analytics3.FaParam
import app.animation.ViewAnimator
import app.binding2.AddTripPlansBinding
import app.dialog.DialogCallback
import app.extras.ExtrasReader
import app.config.DestinationId
import app.config.fromBundleOrNull
import app.config.parseStartDate
import app.config.namedGeotag
import ui.activityresult.ActivityContracts
import ui.activityresult.LifecycleLauncher
import app.feature.image.Edge
import app.ext.defaultPageSize
import app.ext.extractError
import app.ext.getNullableString
import app.ext.putZoneId
import app.extension.setVisible
import app.feature.title.ItemClickListener
import app.feature.title.ScheduleAdapter
import app.feature.title.ScheduleItem
import app.feature.title.ScheduleItemAdapter
import app.logic.AnalyticsTracker
import app.logic.ContentLogic
import app.logic.TripLogic
import logic.TripPlanLogic
import app.analytics3.CodeProvider
import app.analytics3.ReferenceProvider
import app.feature.trip.TripPagingSource
import app.binding.setClickListener
import app.util.addDays2
import app.util.format
import capture.ScrollHelper
import com.telretec.triple.api.model.request.TripPlanItemRequest
import com.telretec.triple.api.model.request.TripPlanItemType
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.ZoneId
import app.trip.model.TripOutput
import app.trip.model.TripPlanInput
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class AddTripPlansDialogFragment : HiltBaseFragmentAlpha<AddTripPlansBinding>(),
    BaseDialogFragment.DialogCallbacksListener,
    DialogCallback,
    ItemClickListener {

    companion object {

        /**
         * Writes the bundle keys that readArguments reads back; items are copied into an ArrayList
         * so the list can be stored with putSerializable.
         */
        private fun createInstance(
            tripId: String?,
            zoneId: String?,
            regionId: String?,
            items: List<TripPlanItemRequest>,
        ): AddTripPlansDialogFragment {
            return AddTripPlansDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("tripId", tripId)
                    putZoneId(ZoneId.of(zoneId))
                    putString("regionId", regionId)
                    putSerializable("items", ArrayList(items))
                }
            }
        }

        /**
         * Public factory; it passes every argument unchanged to createInstance.
         */
        fun newInstance(
            tripId: String?,
            zoneId: String?,
            regionId: String?,
            items: List<TripPlanItemRequest>,
        ): AddTripPlansDialogFragment {
            return createInstance(
                tripId = tripId,
                zoneId = zoneId,
                regionId = regionId,
                items = items,
            )
        }
    }

    /**
     * Receives the chosen trip, the chosen day and the ids to add as geotags; that list is null
     * when the trip already has a zone.
     */
    interface Callback {
        fun onTripPlanAdded(trip: Trip, day: Int, needToAddGeotagIdsForTrip: List<String>?)
    }

    @Inject
    lateinit var tripPlanLogic: TripPlanLogic

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var tripLogic: TripLogic

    @Inject
    lateinit var contentLogic: ContentLogic

    @Inject
    lateinit var activityContracts: ActivityContracts

    /**
     * tripId and zone come from readArguments and may stay null; items must be read before
     * onBindComplete and the click handlers use it.
     */
    private var tripId: String? = null
    private var zone: DestinationId? = null
    private lateinit var items: List<TripPlanItemRequest>

    /**
     * The single item whose enabled flag is true; while it is null, onAddToTripClicked does
     * nothing.
     */
    private var selectedItem: ScheduleItem.Item? = null
    /**
     * If no callback was set, adding still runs and the dialog still dismisses, but nobody is
     * told.
     */
    private var callback: Callback? = null

    /**
     * Both adapters report item taps back to this fragment through ItemClickListener.
     */
    private val tripsAdapter = ScheduleAdapter(this)
    private val upcomingAdapter = ScheduleItemAdapter(this)

    /**
     * Tries the activity's reference first, then its code string resource, then the default title;
     * the value is resolved once, on first use.
     */
    private val screenTitle: String by lazy {
        ((activity as? ReferenceProvider)?.reference
            ?: (activity as? CodeProvider)?.code?.let { getString(it) }
            ?: getString(R.string.add_trip_plans_default_screen))
    }

    override fun createBinding(parent: ViewGroup?): AddTripPlansBinding {
        return AddTripPlansBinding.inflate(layoutInflater)
    }

    override fun getBackgroundResource(): Int {
        return R.drawable.bg_add_trip_plans_dialog
    }

    override fun getEdge(): Edge {
        return Edge.BOTTOM
    }

    /**
     * items is required, while tripId and zone may be absent.
     */
    override fun readArguments(arguments: Bundle?) {
        tripId = arguments?.getNullableString("tripId")
        zone = arguments?.let { fromBundleOrNull(it) }
        items = ExtrasReader.getRequiredSerializable<ArrayList<TripPlanItemRequest>>(arguments, "items")
    }

    override fun getContentMargin(): Int {
        return resources.getDimensionPixelSize(R.dimen.add_trip_plans_dialog_margin)
    }

    override fun onPrepareView() {
        binding.tripCreateButton.setClickListener {
            onCreateTripClicked(it)
        }
        binding.addToTripButton.setClickListener {
            onAddToTripClicked(it)
        }
    }

    /**
     * The two async loads run at the same time; the POI is fetched only when the single item is a
     * POI, and otherwise the result is null. Later, items[0] is read for analytics, so items must
     * not be empty.
     */
    override fun onBindComplete() { lifecycleScope.launch(errorHandler) {
        val tripDeferred = async { tripLogic.findTripForDestination(tripId, zone) }
        val poiDeferred = async {
            if (items.size == 1 && items.first().type == TripPlanItemType.POI) {
                contentLogic.getPoiById(items.first().contentId)
            } else {
                null
            }
        }
        val trip = tripDeferred.await()
        val poi = poiDeferred.await()?.source
        setUpTripPlans(trip, poi)

        // trip_exists is the inverse of uncertain.
        analytics.logCategoryAction(
            screenTitle,
            getString(R.string.action_show_add_trip_plans),
            FaParam(
                "trip_exists" to !trip.uncertain,
                "trip_status" to Trip.TripStatus.toEventParam(trip.status),
                "dday" to trip.dateInterval,
                "content_type" to items[0].type.textForEventLog,
                "item_id" to items[0].contentId
            )
        )
    }.observeErrors() }

    private fun setUpTripPlans(trip: Trip, poi: POI?) {

        // The load state row follows the upcoming pages' append state, as withLoadStateFooter does.
        val loadStateAdapter = LoadStateAdapter()
        // The load-state row shows only the append state of the upcoming pages, not the refresh
        // state.
        upcomingAdapter.addLoadStateListener { loadStateAdapter.loadState = it.append }
        tripsAdapter.setPoi(poi)

        // setIsolateViewTypes(false) makes the child adapters share view type ids, so the holder
        // pool can be reused across them.
        val tripPlanConcatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            tripsAdapter,
            upcomingAdapter,
            loadStateAdapter
        )
        tripPlanConcatAdapter.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            // Remembers the label made visible last, so it can be hidden when a new item takes the
            // top spot.
            private var labelItem: ScheduleItem.Label? = null
            // Runs only for insertions at position 0. It hides the old label, then shows the first
            // item of tripsAdapter, or else of the upcoming snapshot, when that item is a Label.
            // So at most one label is made visible by this observer at a time.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only the label item at the top of the list is shown
                if (positionStart == 0) {
                    labelItem?.visibility?.set(false)
                    labelItem = when {
                        tripsAdapter.itemCount > 0 -> tripsAdapter.getItem(0) as? ScheduleItem.Label
                        upcomingAdapter.itemCount > 0 -> upcomingAdapter.snapshot().items[0] as? ScheduleItem.Label
                        else -> null
                    }
                    labelItem?.visibility?.set(true)
                }
            }
        })

        binding.recyclerView.adapter = tripPlanConcatAdapter

        // Preselects the trip only when it is known and matches the requested tripId; a
        // preselected trip also hides the empty layout.
        if (!trip.uncertain && tripId == trip.id) {
            onItemClick(tripsAdapter.addCurrentTrip(trip))
            binding.emptyLayout.setVisible(false)
        }
        // Paged trips load only for an uncertain or upcoming trip; a known trip that is not
        // upcoming shows only itself.
        if (trip.uncertain || trip.isUpcoming()) {
            loadUpcomingTrips(poi)
        }
    }

    private fun loadUpcomingTrips(poi: POI?) {

        // Each page, including the first, uses defaultPageSize, and the next page is requested
        // when 4 items remain. The flow is cached in the fragment scope so that collectors share
        // one paging stream.
        val pagingDataFlow = Pager(
            PagingConfig(
                pageSize = PagingConfig.defaultPageSize,
                prefetchDistance = 4,
                initialLoadSize = PagingConfig.defaultPageSize,
            )
        ) { TripPagingSource(tripLogic) }
            .flow
            .map { pagingData ->
                pagingData.map { trip -> ScheduleItem.Item(trip, poi) }
                    .insertSeparators<ScheduleItem.Item, ScheduleItem> { prev, next ->
                        when {
                            // Adds UPCOMING before the first item and LATEST wherever isActive
                            // changes. For example, A(active), B(active), C(inactive) becomes
                            // UPCOMING, A, B, LATEST, C.
                            prev == null && next != null ->
                                ScheduleItem.Label(ScheduleItem.Label.LabelType.UPCOMING)
                            prev != null && next != null && prev.isActive != next.isActive ->
                                ScheduleItem.Label(ScheduleItem.Label.LabelType.LATEST)
                            else -> null
                        }
                    }
            }
            .cachedIn(lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            pagingDataFlow.collect {
                upcomingAdapter.submitData(it)
            }
        }

        // Filtering on refresh alone means the empty layout is checked once per finished refresh,
        // not on every append change.
        viewLifecycleOwner.lifecycleScope.launch {
            upcomingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    binding.emptyLayout.setVisible(upcomingAdapter.itemCount == 0 && tripsAdapter.isEmpty())
                }
        }

        // Each emission where extractError finds an error is passed to errorHandler.
        viewLifecycleOwner.lifecycleScope.launch {
            upcomingAdapter.loadStateFlow
                .map { it.extractError() }
                .filterNotNull()
                .collect {
                    errorHandler(it)
                }
        }
    }

    /**
     * Tapping the selected item again keeps the selection as it is; tapping another item disables
     * the old one first.
     */
    override fun onItemClick(item: ScheduleItem.Item) {
        if (item != selectedItem) {
            selectedItem?.enabled?.set(false)
            item.enabled.set(true)
            selectedItem = item
        }

        if (binding.addToTripButton.visibility != View.VISIBLE) {
            ViewAnimator.slideIn(binding.addToTripButton)
        }
    }

    /**
     * The day comes from the item's selectedDay, so the request targets the day shown in that row.
     */
    private fun onAddToTripClicked(view: View) {
        val item = selectedItem ?: return
        val trip = item.trip
        val day = item.selectedDay.day

        lifecycleScope.launch(errorHandler) {
            val createdPlans = tripPlanLogic.replacePlanItems(trip.id, day, items)
            // For a trip without a zone, each created POI whose region or zone id matches no trip
            // geotag adds its regionId, or else its zoneId. For example, geotags [R1] with POIs
            // (region R1) and (region null, zone Z2) give [Z2].
            val containingPlanRegionIds = if (!trip.hasZone) {
                createdPlans.mapNotNull { it.content?.source as? POI }
                    .filter { poi -> !trip.geotags.any { it.id == poi.regionId || it.id == poi.zoneId } }
                    .mapNotNull { it.regionId ?: it.zoneId }
                    .toList()
            } else {
                null
            }

            // The callback runs before dismissSafely, while the fragment is still attached.
            callback?.onTripPlanAdded(
                trip,
                day,
                containingPlanRegionIds
            )

            dismissSafely()
        }.observeErrors()

        // This analytics event is logged right away, without waiting for the request. added_date
        // is the start date (or now) plus day - 1, so day 3 is two days after the start.
        val now = Date()

        analytics.logCategoryAction(
            screenTitle,
            getString(R.string.action_add_to_trip),
            FaParam(
                "dday" to trip.dateInterval,
                "add_date" to now.format(format = "yyyy-MM-dd"),
                "added_date" to (trip.parseStartDate() ?: now).addDays2(day - 1).format(format = "yyyy-MM-dd"),
                "content_type" to items[0].type.textForEventLog,
                "item_id" to items[0].contentId,
                "label" to isPoiClosedOnSelectedDay
            )
        )
    }

    /**
     * Is false when nothing is selected or the selected day has no holiday flag.
     */
    private val isPoiClosedOnSelectedDay: Boolean
        get() = selectedItem?.selectedDay?.isPoiHoliday ?: false

    /**
     * The schedule result is sent to onAddTripScheduleResult; the launcher is created with the
     * fragment, before any click handler can call it.
     */
    private val scheduleLauncher = LifecycleLauncher<TripPlanInput, TripOutput?>(
        this,
        { activityContracts.tripScheduleContract() },
        ::onAddTripScheduleResult
    )

    private fun onCreateTripClicked(view: View) {

        // Without a named geotag for the zone, the button does nothing and logs no event.
        val geotags = listOfNotNull(zone?.namedGeotag)

        if (geotags.isEmpty()) return

        scheduleLauncher.launch(TripPlanInput(geotags))

        analytics.logCategoryAction(
            screenTitle,
            getString(R.string.action_create_trip)
        )
    }

    /**
     * A returned trip whose id matches the requested tripId is added as the current trip, and any
     * other trip as a new one. Either way it is selected, the empty layout is hidden and the list
     * scrolls to the top. A null result is logged as a cancel.
     */
    private fun onAddTripScheduleResult(output: TripOutput?) {
        if (output != null) {
            val trip = output.trip
            onItemClick(
                if (tripId == trip.id) tripsAdapter.addCurrentTrip(trip) else tripsAdapter.addNewTrip(trip)
            )
            binding.emptyLayout.setVisible(false)
            ScrollHelper.scrollToPosition(binding.recyclerView, 0)
        } else {
            analytics.logCategoryAction(screenTitle, getString(R.string.action_cancel_trip_schedule))
        }
    }

    /**
     * Dismissal and a background tap log the same close event.
     */
    override fun onDismissed() {
        trackClose()
    }

    override fun onBackgroundTap() {
        trackClose()
    }

    /**
     * The label tells whether the selected day was marked as a POI holiday when the dialog closed.
     */
    private fun trackClose() = analytics.logCategoryAction(
        screenTitle,
        getString(R.string.action_close_add_trip_plans),
        FaParam("label" to isPoiClosedOnSelectedDay)
    )

    fun setCallback(callback: Callback) {
        this.callback = callback
    }
}
