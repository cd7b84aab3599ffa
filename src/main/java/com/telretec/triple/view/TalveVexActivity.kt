/*
 * Shows a trip's plans as a draggable list over a map, driven by TalveVexViewModel and the
 * ItineraryView mediator. readIntentExtras fills the trip id, the destination and the one-shot
 * extras. onPreViewSetup wires the adapter, the drag helper and the observable callbacks, and
 * onViewReady observes the view model, starts the review, scrap and feedback collectors, and then
 * loads the trip. Each TripPlan that arrives is built into plan items, pushed to the mediator and
 * turned into map spots, and the first plan shown consumes initDay and followingAction. Results
 * from the date pickers and from the lodging and place searches end in view model calls that add
 * or reload plans.
 */
package com.telretec.triple.view

import android.animation.ValueAnimator
import android.content.Intent
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import app.binding2.ContentBinding3
import app.config.DestinationId
import app.config.getDestinationId
import app.event.ConnectivityMonitor
import app.extras.ExtrasReader
import app.feature.selection.CardSize
import app.feature.selection.ItineraryPlans
import app.feature.selection.PlanItem
import app.feature.selection.PlanItemFactory
import app.feature.selection.PlanningUiModel
import app.feature.title.PlanDragAdapter
import app.feature.title.PlanEventHandler
import app.featuretoggle.FeatureToggleGateway
import app.logic.GrowthLogic
import app.logic.ReferralLogic
import app.logic.ReviewLogic
import app.logic.ScrapLogic
import app.logic.TooltipLogic
import app.logic.TripLogic
import app.map.MapCamera
import app.spot.ListItem
import app.spot.Spot
import app.spot.SpotFactory
import app.trip.PromoteTripCompanionLogic
import app.util.addDays2
import app.trip.model.DateRangeOutput
import app.trip.model.ScheduleDateInput
import app.trip.model.TripOutput
import app.trip.model.TripPlanInput
import app.dialog.TripPlanItemDialogFragment
import com.google.android.gms.maps.GoogleMap
import com.telretec.triple.R
import com.telretec.triple.api.model.request.CustomPoi
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.TripPlan
import com.telretec.triple.api.model.response.trip.plans.ModificationType
import com.telretec.triple.pref.UserPref
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logic.TripPlanLogic
import talvevex.FenviVexListener
import talvevex.ItineraryView
import talvevex.PermissionStatus
import talvevex.PlanItemTouchCallback
import talvevex.PlanListTouchListener
import talvevex.PlanMoveListener
import talvevex.PlanningStatusObserver
import talvevex.TalveVexDialogs
import talvevex.TalveVexViewModel
import talvevex.TripPlanReviewPointLogic
import talvevex.TripPlanView
import talvevex.TripPlansPermissionChecker
import ui.activityresult.ActivityContracts
import ui.activityresult.SavedStateLauncher

/**
 * The trip's plans, day by day, over a map ("/trips/:tripId/plans"; Navigator.toTalveVex).
 *
 * Intent extras: "tripId", "regionId", the zone id, "tripJoined", "following_action"
 * (add_flight_schedule, add_trip_lodging, set_trip_preference), "tripDayBadge", "day" and
 * "geotagIdsToAddForTrip". Launched with FLAG_ACTIVITY_REORDER_TO_FRONT, so a second launch
 * arrives through onNewIntent.
 */
class TalveVexActivity : ComponentTalveVexActivity<ContentBinding3>(), PlanEventHandler, PlanningStatusObserver,
    PlanMoveListener {

    @Inject
    lateinit var growthLogic: GrowthLogic

    @Inject
    lateinit var tripPlanReviewPointLogic: TripPlanReviewPointLogic

    @Inject
    lateinit var mediator: ItineraryView

    @Inject
    lateinit var reviewLogic: ReviewLogic

    @Inject
    lateinit var scrapLogic: ScrapLogic

    @Inject
    lateinit var fenviVexEventLogger: FenviVexListener

    @Inject
    lateinit var connectivityEvent: ConnectivityMonitor

    @Inject
    lateinit var referralLogic: ReferralLogic

    @Inject
    lateinit var planningUiModel: PlanningUiModel

    @Inject
    lateinit var tripLogic: TripLogic

    @Inject
    lateinit var permissionChecker: TripPlansPermissionChecker

    @Inject
    lateinit var tooltipLogic: TooltipLogic

    /** The plan screen's event logger (BaseActivity's eventLogger is the screen's sender). */
    @Inject
    lateinit var planEventLogger: TripPlanView

    @Inject
    internal lateinit var dialogHelper: TalveVexDialogs

    @Inject
    lateinit var plansAdapter: PlanDragAdapter

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var featureDecisions: FeatureToggleGateway

    @Inject
    lateinit var promoteTripCompanionLogic: PromoteTripCompanionLogic

    @Inject
    lateinit var activityContracts: ActivityContracts

    @Inject
    lateinit var tripPlanLogic: TripPlanLogic

    val viewModel: TalveVexViewModel by viewModels()

    /** Map spots of the plans shown; their scrap state follows the scrap events. */
    var spots: List<Spot> = emptyList()
        /**
         * Assigned only from the coroutine in showTripPlan, so readers see the previous spots
         * until that build finishes.
         */
        private set

    /**
     * Latest permission status, written both by the result of startPermissionTracking and by
     * onStatusChanged; every change reaches the PermissionStatusCallback registered in
     * onPreViewSetup.
     */
    private val permissionStatus = ObservableField<PermissionStatus?>()

    private var tripId: String? = null
    private var destinationId: DestinationId? = null
    private var tripJoined = false
    /**
     * One-shot follow-up screen, cleared by handleFollowingAction only once a trip is present;
     * while the trip is still missing it survives until a later plan is shown.
     */
    private var followingAction: String? = null
    private var showDayBadge = false
    /**
     * Day to select when a plan is first shown; showTripPlan clears it after use, and onNewIntent
     * can set it again.
     */
    private var initDay: Int? = null
    private var geotagIdsToAdd: List<String>? = null

    /**
     * Built lazily because the injected scrapLogic and userPref are lateinit and are still unset
     * while the activity object is constructed.
     */
    private val planItemFactory by lazy { PlanItemFactory(resources, scrapLogic, userPref) }

    /**
     * The third type is the state handed back with the result, here the trip id, which the result
     * lambda ignores; a null output, such as a cancelled pick, is dropped by the ?.let.
     */
    private val tripScheduleLauncher = SavedStateLauncher<TripPlanInput, TripOutput?, String>(
        this, "addTripSchedule", { activityContracts.tripScheduleContract() },
    ) { output, _ -> output?.let { AddTripScheduleResultAdapter(this).invoke(it) } }

    /**
     * The launch state carries the hotel picked in the lodging search, so the returned dates can
     * be paired with it in onSelectScheduleForHotelResult.
     */
    private val hotelScheduleLauncher = SavedStateLauncher<ScheduleDateInput, DateRangeOutput?, SelectScheduleForHotelLaunchState>(
        this, "selectScheduleForHotel", { activityContracts.scheduleContract() },
    ) { output, state -> output?.let { SelectScheduleForHotelResultAdapter(this).invoke(it, state) } }

    /**
     * Same shape as the hotel launcher, but its state carries a custom hotel, which ends in
     * addCustomHotelPlans.
     */
    private val customHotelScheduleLauncher = SavedStateLauncher<ScheduleDateInput, DateRangeOutput?, SelectScheduleForCustomHotelLaunchState>(
        this, "selectScheduleForCustomHotel", { activityContracts.scheduleContract() },
    ) { output, state -> output?.let { SelectScheduleForCustomHotelResultAdapter(this).invoke(it, state) } }

    override val token: String? get() = ViewConstants.defaultKey

    override val code: Int get() = R.string.planningScreen

    /**
     * onNewIntent calls this too, so every field is overwritten even when its extra is absent: a
     * missing "day" resets initDay to null and a missing "tripJoined" resets it to false.
     */
    override fun readIntentExtras(intent: Intent) {
        tripId = ExtrasReader.getStringExtraOrNull(intent, "tripId")
        destinationId = intent.getDestinationId()
        tripJoined = intent.getBooleanExtra("tripJoined", false)
        followingAction = ExtrasReader.getStringExtraOrNull(intent, "following_action")
        showDayBadge = intent.getBooleanExtra("tripDayBadge", false)
        initDay = ExtrasReader.getIntExtraOrNull(intent, "day")
        geotagIdsToAdd = intent.getStringArrayListExtra("geotagIdsToAddForTrip")
    }

    override fun createViewBinding(): ContentBinding3 {
        // Inflated with no parent and attachToRoot false, so attaching the root view is left to
        // whoever uses the returned binding.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_trip_planning, null, false)
    }

    override fun onPreViewSetup() {
        // Stopped by ObservableBooleanCallback once the first load has finished.
        startPageLoadTrace()
        // Variables are set by their generated id, and setVariable returns false rather than
        // failing when the layout has no such variable, so these ids must follow the layout.
        binding.setVariable(63, planningUiModel)
        binding.setVariable(31, this)
        // The handler is set before the adapter is attached, so rows from the first layout pass
        // already have it.
        plansAdapter.eventHandler = this
        binding.list.adapter = plansAdapter
        // Drag-to-reorder goes through PlanItemTouchCallback, with this activity passed as its
        // listener; onPlanMoved is the PlanMoveListener callback the activity implements.
        ItemTouchHelper(PlanItemTouchCallback(plansAdapter, this, planningUiModel)).attachToRecyclerView(binding.list)
        // onLayoutReady reads the root width and the list height, which are 0 before the first
        // layout, so it has to run from a layout callback like this one.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(binding.root, this))
        planningUiModel.loading.addOnPropertyChangedCallback(ObservableBooleanCallback(this))
        permissionStatus.addOnPropertyChangedCallback(PermissionStatusCallback(this))
    }

    override fun onViewReady() {
        viewModel.setActivityMediator(mediator)
        viewModel.observeSelectedDay(planningUiModel.selectedDay)
        viewModel.errorEvent.observe(this) { handleError(it, CancelJobAction(this)) }
        viewModel.loadingEvent.observe(this) { planningUiModel.loading.set(it) }
        viewModel.tripPlan.observe(this) { showTripPlan(it) }
        // A focused-day change only scrolls to and logs the day; isRefresh false means nothing is
        // reloaded.
        viewModel.focusedDay.observe(this) { refreshPlans(it, isRefresh = false) }
        viewModel.planListEvent.observe(this) { event ->
            if (event.switched) {
                // Open maps to LARGE and closed to CLOSE; setPlanningState then hides the bottom
                // panel for CLOSE.
                setPlanningState(if (event.open) CardSize.LARGE else CardSize.CLOSE)
            }
            animatePlanList(event.open)
        }

        // Each collector runs in lifecycleScope and so ends with the activity;
        // CoroutineErrorHandler is passed as the context element for their failures.
        lifecycleScope.launch(CoroutineErrorHandler(this)) { EventBusCollectionJob(this@TalveVexActivity).invoke(this) }
        lifecycleScope.launch(CoroutineErrorHandler(this)) {
            // filterNotNull keeps null review events away from ScheduleStateCollector.
            reviewLogic.reviewEvents.filterNotNull().collect(ScheduleStateCollector(this@TalveVexActivity))
        }
        lifecycleScope.launch(CoroutineErrorHandler(this)) {
            scrapLogic.scrapEvents.collect(TripScheduleUpdateCollector(this@TalveVexActivity))
        }
        lifecycleScope.launch(CoroutineErrorHandler(this)) {
            growthLogic.getAddFeedbackDialogTriggerFlow().collect(PageEventCollector(this@TalveVexActivity))
        }
        // The load starts only after every observer and collector above is in place, so its
        // results have a receiver.
        viewModel.loadTrip(destinationId, tripId)
        // Does nothing when the intent carried no trip id.
        startPermissionTracking()
    }

    /**
     * The observers from onViewReady stay registered, so only the extras, the load and permission
     * tracking are repeated; each call launches another tracking coroutine.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readIntentExtras(intent)
        viewModel.loadTrip(destinationId, tripId)
        startPermissionTracking()
    }

    override fun onMapReady(googleMapWrapper: GoogleMap, camera: MapCamera?) {
        planEventLogger.onMapReady()
    }

    private fun startPermissionTracking() {
        val tripId = tripId ?: return
        lifecycleScope.launch(CoroutineErrorHandler(this)) {
            // The activity is passed as the observer, so later status changes can come back
            // through onStatusChanged.
            permissionStatus.set(permissionChecker.startPermissionTracking(tripId, this@TalveVexActivity))
        }
    }

    /**
     * The trip is shown before its plans. initDay is applied once the plans are in place and is
     * then cleared, so later reloads do not jump back to that day.
     */
    private fun showTripPlan(tripPlan: TripPlan) {
        mediator.showTrip(tripPlan.trip)
        val items = ItineraryPlans.buildPlanList(tripPlan.trip, tripPlan, planItemFactory)
        mediator.updatePlans(items)
        initDay?.let { mediator.selectDay(it) }
        initDay = null
        handleFollowingAction()
        lifecycleScope.launch(CoroutineErrorHandler(this)) {
            // Built in a coroutine, so the map spots can lag behind the list that was just
            // updated.
            spots = SpotFactory.fromPlanViewModels(resources, items, scrapLogic, planningUiModel.destination)
        }
    }

    private fun handleFollowingAction() {
        val trip = planningUiModel.trip ?: return
        // A null or unknown action opens nothing, yet it is still cleared below.
        when (followingAction) {
            "add_flight_schedule" -> navigator.openFlightScheduleAdd(trip)
            "add_trip_lodging" -> navigator.openTripSearchForLodging(trip, false)
            "set_trip_preference" -> navigator.openTripPreference(trip.id, true)
        }
        followingAction = null
    }

    /** Scrolls the plan list to the day's title row and logs the day. */
    fun refreshPlans(page: Int, isRefresh: Boolean) {
        // A refresh reloads the plans for tripId and skips the scroll and the log; with no tripId
        // it does nothing.
        if (isRefresh) {
            tripId?.let { viewModel.loadPlans(it) }
            return
        }
        // Matches page against each row's dayValue: page 2 scrolls to the first row whose dayValue
        // is 2. If no row has that day, position is -1, the scroll is skipped and the day is still
        // logged.
        val position = plansAdapter.getItems().indexOfFirst { it.dayValue == page }
        if (position >= 0) binding.list.smoothScrollToPosition(position)
        planEventLogger.onDayChanged(page)
    }

    fun setPlanningState(state: CardSize?, fromPlanPageToTripPage: Boolean = false) {
        // A null state leaves planningState unchanged.
        if (state != null && state != planningUiModel.planningState.get()) {
            planningUiModel.planningState.set(state)
        }
        // The panel shows for every state except CLOSE, null included. fromPlanPageToTripPage
        // keeps it visible even for CLOSE.
        planningUiModel.bottomPanelVisible.set(state != CardSize.CLOSE || fromPlanPageToTripPage)
    }

    fun updatePlanList(state: CardSize?) {
        // isShown is updated first; a null state then returns before the map is resized.
        planningUiModel.isShown.set(state != CardSize.CLOSE)
        mediator.setMapSize(state ?: return)
    }

    fun onPlanningCollapsed() {
        planEventLogger.showEmptyPlan()
    }

    fun onLayoutReady() {
        // The root width is stored as the map width, so this must run after layout has given the
        // root its size.
        planningUiModel.mapWidth.set(binding.root.width)
        // The day title above the list is its handle: dragged down, the list folds down by a quarter of its height (CLOSE).
        binding.placeholder.root.setOnTouchListener(PlanListTouchListener(binding.list.height / 4, binding.list, planningUiModel, viewModel, planEventLogger))
    }

    /**
     * Open animates the top padding to 0, and closed pushes the list down by a quarter of its
     * height (a 1200 px list ends with 300 px). Each animation starts from the current padding, so
     * an interrupted one continues from where it stopped.
     */
    private fun animatePlanList(open: Boolean) {
        val list = binding.list
        val target = if (open) 0 else list.height / 4
        ValueAnimator.ofInt(list.paddingTop, target).apply {
            // Only the top padding animates; the left, right and bottom padding are forced to 0.
            addUpdateListener { list.setPadding(0, it.animatedValue as Int, 0, 0) }
            addListener(AnimatorEndListener(open, this@TalveVexActivity))
            start()
        }
    }

    /**
     * The trip returned with its new dates is shown, and the plans reload by that trip's id rather
     * than by the tripId field.
     */
    fun onAddTripScheduleResult(output: TripOutput) {
        mediator.showTrip(output.trip)
        viewModel.loadPlans(output.trip.id)
    }

    /**
     * The dates come from the picker launched for request 109, and the hotel travels in the launch
     * state.
     */
    fun onSelectScheduleForHotelResult(output: DateRangeOutput, state: SelectScheduleForHotelLaunchState) {
        viewModel.addHotelPlans(state.hotel, output.startDate, output.endDate)
    }

    fun onSelectScheduleForCustomHotelResult(output: DateRangeOutput, state: SelectScheduleForCustomHotelLaunchState) {
        viewModel.addCustomHotelPlans(state.customHotel, output.startDate, output.endDate)
    }

    /**
     * Countdown ticks are ignored on this screen.
     */
    override fun onCountTimeChanged(statusCountTime: Long, maxDurationCountTime: Long) = Unit

    override fun onStatusChanged(previousStatus: PermissionStatus, currentStatus: PermissionStatus) {
        // Routed through permissionStatus so PermissionStatusCallback sees every change.
        permissionStatus.set(currentStatus)
    }

    override fun onModificationTypesChanged(changedTypes: List<ModificationType>) {
        // Any change triggers a full reload; the types in the list are not inspected.
        tripId?.let { viewModel.loadPlans(it) }
    }

    override fun onPlanMoved(originPosition: Int, targetPosition: Int) {
        // The plan now at targetPosition goes to the mediator along with its origin; when the
        // adapter has no item there, no move is sent, but the edit is still finished.
        plansAdapter.getItem(targetPosition)?.let { mediator.movePlan(originPosition, it) }
        // The drag that moved the plan has ended: the edit is written back.
        viewModel.finishEdit()
    }

    override fun onAddPlan() {
        // Needs both a trip id and a loaded trip; without either, the tap does nothing.
        val tripId = tripId ?: return
        val trip = planningUiModel.trip ?: return
        // A trip without dates gets its dates first; plans are added per day.
        if (trip.startDate == null) {
            tripScheduleLauncher.launch(TripPlanInput(trip = trip), tripId)
            return
        }
        // The search opens on the day currently selected.
        navigator.openPoiSearchList(tripId, planningUiModel.destination, planningUiModel.selectedDay.get())
    }

    override fun onMapOpen() {
        val tripId = tripId ?: return
        // The map search gets planningUiModel.destinationId, while the list search gets
        // planningUiModel.destination.
        navigator.openPoiSearchMap(tripId, planningUiModel.destinationId, planningUiModel.selectedDay.get())
    }

    override fun onItemClick(item: PlanItem) {
        // A click logs onPlanClick, and onPlanDetail then also logs showPlanDetail.
        planEventLogger.onPlanClick(item)
        onPlanDetail(item)
    }

    override fun onPlanTap(item: PlanItem) {
        // The review point logic gets the plan's position in the adapter, not the plan itself.
        tripPlanReviewPointLogic.onItemFocused(plansAdapter.indexOf(item))
    }

    override fun onPlanDelete(item: PlanItem) {
        // The delete waits for confirmation; the plan id is captured now, so the plan deleted is
        // the one that was tapped.
        dialogHelper.showDeleteConfirmDialog { viewModel.deletePlan(item.planId) }
    }

    override fun onPlanRemove(item: PlanItem) {
        // Removes the plan through the mediator at once, without the confirmation that
        // onPlanDelete asks for.
        mediator.removePlan(item)
    }

    override fun onPlanDetail(item: PlanItem) {
        val trip = planningUiModel.trip ?: return
        planEventLogger.showPlanDetail(item)
        TripPlanItemDialogFragment.newInstance(trip, item, null).also {
            it.planningModel = planningUiModel
        }.show(supportFragmentManager, "tripPlanItem")
    }

    // The day row's (ButtonsItem, item_day_planning_buttons) second button: a memo for that day.
    override fun onPlanBookmark(item: PlanItem) {
        planEventLogger.showItemId(item.planId.toString())
        // The dialog opens for item.dayValue and reports back the trip id, day, memo and
        // attachments, which go to addMemoPlan unchanged.
        dialogHelper.showWriteMemoDialog(item.dayValue) { tripId, day, memo, attachments ->
            viewModel.addMemoPlan(tripId, day, memo, attachments)
        }
    }

    override fun onPlanStart(item: PlanItem) {
        // Starting a plan is handled the same way as a tap.
        onPlanTap(item)
    }

    override fun onPlanEdit(item: PlanItem) {
        onPlanDetail(item)
    }

    override fun onPlanChecked(item: PlanItem, checked: Boolean) {
        // Wrapped in a one-item list because setPlansChecked takes a list.
        mediator.setPlansChecked(listOf(item), checked)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 109: the lodging search (Navigator.openTripSearchForLodging) returned the hotel to add;
        // its stay dates are picked next, within the trip's dates.
        if (requestCode == 109 && resultCode == RESULT_OK) {
            // A missing "poi", trip or start date ends the handling without showing anything.
            val hotel = ExtrasReader.getSerializableExtraOrNull<POI>(data, "poi") ?: return
            val trip = planningUiModel.trip ?: return
            val startDate = planningUiModel.startDate.get() ?: return
            // The end offered is dayCount - 1 days after the start: a 4-day trip starting on day D
            // offers D through D+3.
            val input = ScheduleDateInput(hotel.primaryName, startDate, startDate.addDays2(trip.dayCount - 1), false)
            hotelScheduleLauncher.launch(input, SelectScheduleForHotelLaunchState(hotel, isBooked = false))
        }
        // 118: the place search (Navigator.openPoiSearchList / openPoiSearchMap) returned the place picked
        // (list: "searchPoi") or the places (map: "searchPois", with their "planDay") to add to the day;
        // the map's "add my own place" returns the new place ("searchNewCustomPoi", with its "planDay").
        if (requestCode == 118 && resultCode == RESULT_OK && data != null) {
            // When "planDay" is absent, the day currently selected is used.
            val day = data.getIntExtra("planDay", planningUiModel.selectedDay.get())
            val customPoi = ExtrasReader.getSerializableExtraOrNull<CustomPoi>(data, "searchNewCustomPoi")
            // A new custom place takes precedence, and the place extras are then not read.
            if (customPoi != null) return viewModel.addCustomPlan(day, customPoi)
            // The map's list comes first; otherwise the single list pick is wrapped in a list.
            // With neither extra, an empty list reaches addPoiItemPlans.
            val pois = data.getParcelableArrayListExtra<ListItem.PoiItem>("searchPois")
                ?: listOfNotNull(data.getParcelableExtra<ListItem.PoiItem>("searchPoi"))
            viewModel.addPoiItemPlans(day, pois)
        }
    }
}
