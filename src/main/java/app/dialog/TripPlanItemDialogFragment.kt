/*
 * Shows one trip plan item (a place, hotel, flight, tour product or memo) in a bottom sheet and
 * offers actions on it: editing its memo and time, recording an expense, finding the way or
 * writing a review, opening reservations and opening its detail screen. The trip, plan item and
 * discount rates come in through the arguments, and readArguments hands them with the
 * host-assigned planningModel to TripPlanItemDialogViewModel. That view model's LiveData then
 * drives the subtitle, the change callback and impression events. Injected members are filled in
 * onAttach, so nothing here may use them earlier. Deleting a plan and updating a flight go through
 * the activity-scoped TalveVexViewModel, while time and memo edits go through this sheet's own
 * view model or TripPlanLogic and are reported back through OnChangedListener.
 */
package app.dialog

import analytics2.AnalyticsEventSender
import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import app.trip.model2.Attachment
import app.extras.ExtrasReader
import app.view.setOnSingleClickListener
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.ExpenseCategory
import com.telretec.triple.api.model.response.FlightSchedule
import com.telretec.triple.api.model.response.Hotel
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.ZoneId
import com.telretec.triple.api.model.response.selfpackage.DiscountRate
import com.telretec.triple.feature.expenses.TripExpenseFormActivity
import com.telretec.triple.util.PopupHelper
import app.extension2.isNotNullOrEmpty
import app.extension2.safelyLaunch
import app.binding2.ActionButtonsBinding
import app.util.format
import app.config.fromDestination
import app.ext.label
import app.ext.getLongOrNull
import app.ext.getSerializableOrNull
import app.featuretoggle.Feature
import app.featuretoggle.FeatureToggleGateway
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logic.AnalyticsTracker
import app.logic.LocationLogic
import app.logic.TooltipLogic
import logic.TripPlanLogic
import memo.InputTextDialog
import memo.MemoDialogFragment
import picker.SafeTimeSetListener
import app.feature.selection.FlightItem
import app.feature.selection.MyHotelItem
import app.feature.selection.MyPlaceItem
import app.feature.selection.PlanCardModel
import app.feature.selection.PlanItem
import app.feature.selection.PlanItemType
import app.feature.selection.PlanTnaItem
import app.feature.selection.PlanningUiModel
import app.feature.selection.PoiItem
import talvevex.TalveVexViewModel
import app.di2.DimenRes
import app.di2.DrawableResources
import app.di2.ResourceIds
import com.telretec.triple.R.string as ResourceIds2
import app.extension.getInteger2
import app.analytics3.CodeProvider
import app.model.SelectableItem
import analytics3.FaParam
import app.checklist.viewmodel.OneShotEventObserver
import app.checklist.viewmodel.TripPlanItemDialogViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import java.util.Locale
import javax.inject.Inject

/**
 * Implements GeneratedComponentManager so that generatedComponent() can hand out the fragment
 * component that onAttach injects from.
 */
class TripPlanItemDialogFragment : SlideDialogFragment<ActionButtonsBinding>(), DialogCallback, GeneratedComponentManager<Any> {

    companion object {
        /**
         * Puts the trip, the plan and the discount rates into the arguments under the keys that
         * readArguments reads back. A null discount list is stored as an empty list, so a sheet
         * made here later reads an empty list rather than null.
         */
        fun newInstance(trip: Trip, planUiModel: PlanItem, discountRates: List<DiscountRate>?): TripPlanItemDialogFragment {
            return TripPlanItemDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("trip", trip)
                    putSerializable("tripPlan", planUiModel)
                    // The list is copied into an ArrayList because putSerializable needs a
                    // Serializable value, and the declared List type is not one.
                    putSerializable("discountRates", ArrayList(discountRates ?: emptyList()))
                }
            }
        }
    }

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var locationLogic: LocationLogic

    @Inject
    lateinit var tooltipLogic: TooltipLogic

    @Inject
    lateinit var featureDecisions: FeatureToggleGateway

    @Inject
    lateinit var tripPlanLogic: TripPlanLogic

    /**
     * Must be assigned by the host before readArguments runs, because readArguments passes it to
     * setPlanData. Reading a lateinit property before assignment throws. openPlanDetail and
     * onActivityResult read it as well.
     */
    lateinit var planningModel: PlanningUiModel

    /**
     * Scoped to the activity, so plan deletions and flight updates made here reach the screen that
     * owns the plan list.
     */
    private val memoViewModel: TalveVexViewModel by activityViewModels()
    /**
     * Scoped to this fragment and built with the factory from defaultViewModelProviderFactory
     * below.
     */
    private val tripPlanViewModel: TripPlanItemDialogViewModel by viewModels()
    /**
     * Lazy so the activity is looked up at the first event, after attach. If the activity is not a
     * CodeProvider, the default screen-name resource is used as the code.
     */
    private val eventTracker by lazy {
        val trackingScreenName = (activity as? CodeProvider)?.code ?: ResourceIds2.defaultScreenName
        AnalyticsEventSender(analytics, trackingScreenName)
    }

    private lateinit var trip: Trip
    private lateinit var planUiModel: PlanItem
    private var discountRates: List<DiscountRate>? = null
    /**
     * Stays null until setOnChangedListener is called, and plan changes are not reported while it
     * is null.
     */
    private var onChangedListener: OnChangedListener? = null


    // No injecting base stands for this sheet: its members come from the fragment component (TripPlanItemComponent), and its view
    // model from the DI component's factory, as the injecting bases' do.
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Delegates to the lazily created manager, which is built on first use.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (generatedComponent() as TripPlanItemComponent).inject(this)
    }

    /**
     * Wraps the default factory with the Hilt fragment factory, so viewModels() and
     * activityViewModels() can build view models that need injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun getBackgroundResource() = DrawableResources.tripPlanItemDialog

    override fun getEdge() = SlideDialogFragment.Edge.BOTTOM

    /**
     * attachToParent is false, so the base class stays responsible for adding the view.
     */
    override fun createBinding(parent: ViewGroup?): ActionButtonsBinding {
        return ActionButtonsBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Views and observers are wired before the view model is bound, so the binding's first pass
     * already sees observed state.
     */
    override fun onBindComplete() {
        setUpViews()
        observeViewModels()

        // 101 is the binding variable id of the view model
        binding.setVariable(101, tripPlanViewModel)
    }

    /**
     * The trip and plan are required, while the discount rates may be missing and stay null.
     */
    override fun readArguments(bundle: Bundle?) {
        trip = ExtrasReader.getRequiredSerializable(bundle, "trip")
        planUiModel = ExtrasReader.getRequiredSerializable(bundle, "tripPlan")
        discountRates = ExtrasReader.getSerializableOrNull<ArrayList<DiscountRate>>(bundle, "discountRates")

        tripPlanViewModel.setPlanData(trip.id, planningModel, planUiModel, discountRates)
    }

    fun setOnChangedListener(listener: OnChangedListener) {
        onChangedListener = listener
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so updates stop when the sheet's view is
     * destroyed.
     */
    private fun observeViewModels() {
        tripPlanViewModel.errorEvent.observe(viewLifecycleOwner, errorHandler)
        tripPlanViewModel.loadingEvent.observe(viewLifecycleOwner) { showLoadingView(it) }

        // Each close event is handled once. Only a true value starts an animated transition on
        // rootView, and false does nothing.
        tripPlanViewModel.getCloseEventLiveData().observe(viewLifecycleOwner, OneShotEventObserver<Boolean> {
            if (it) {
                TransitionManager.beginDelayedTransition(rootView)
            }
        })

        // Maps the current action to the subtitle text. NONE and any other value leave the
        // subtitle blank.
        tripPlanViewModel.getActionTypeData().observe(viewLifecycleOwner) {
            binding.subtitle.text = when (it) {
                TripPlanItemDialogViewModel.PlanAction.FIND_WAY -> getString(ResourceIds2.findWay)
                TripPlanItemDialogViewModel.PlanAction.WRITE_REVIEW -> getString(ResourceIds2.writeReview)
                TripPlanItemDialogViewModel.PlanAction.EDIT_REVIEW -> getString(ResourceIds2.editReview)
                TripPlanItemDialogViewModel.PlanAction.NONE -> ""
                else -> ""
            }
        }

        // Each new plan value from the view model is passed to the host listener, if one is set.
        tripPlanViewModel.getPlanUiModelLiveData().observe(viewLifecycleOwner) {
            onChangedListener?.onPlanChanged(it)
        }

        // The impression event is sent only for a non-empty message. Its button_name is read again
        // from the same LiveData, which at this moment holds that message.
        tripPlanViewModel.getDiscountMessageData().observe(viewLifecycleOwner) { message ->
            if (message.isNotNullOrEmpty) {
                eventTracker.send(ResourceIds2.eventReservationButtonShown, createTrackingParams()
                    .putAllNonNull(
                        "trip_status" to Trip.TripStatus.toEventParam(trip.status),
                        "button_name" to tripPlanViewModel.getDiscountMessageData().value
                    ))
            }
        }
    }

    /**
     * Wires every click handler. The hotel promotion impression below is sent once each time the
     * view is set up.
     */
    private fun setUpViews() {
        // The tooltip is offered only for POI, own-hotel and own-place items.
        if (planUiModel is PoiItem
            || planUiModel is MyHotelItem
            || planUiModel is MyPlaceItem) {
            // Show the tooltip once the sheet has had a moment to appear
            viewLifecycleOwner.lifecycleScope.safelyLaunch {
                // Runs in the view lifecycle scope, so the coroutine is cancelled if the view goes
                // away during the 300 ms wait. When createTripPlanDialogPoiTooltip returns null,
                // nothing is shown.
                delay(300)

                tooltipLogic.createTripPlanDialogPoiTooltip(requireContext())
                    ?.let {
                        val dropdownOffset = resources.getDimensionPixelSize(DimenRes.tooltipOffset)
                        PopupHelper.showDropDownWithOffset(it, binding.icon, 0, dropdownOffset)
                    }
            }
        }

        // An item without content gets the text input straight away. An item with content gets the
        // memo viewer first, and its second action leads to the same input.
        binding.buttonBar.setOnSingleClickListener {
            if (!planUiModel.hasContent.get()) {
                showInputTextDialog()
            } else {
                showMemoDialog()
            }

            eventTracker.send(ResourceIds2.eventMemoClick, createTrackingParams())
        }
        binding.footer.setOnSingleClickListener {
            openPlanDetail(planUiModel)

            // POI, own-hotel and own-place items share one event code. Other types have no code,
            // so no click event is sent for them.
            val code = when (planUiModel.type) {
                PlanItemType.POI,
                PlanItemType.MY_HOTEL,
                PlanItemType.MY_PLACE -> ResourceIds2.eventPoiClick
                PlanItemType.FLIGHT -> ResourceIds2.eventFlightClick
                PlanItemType.TNA_PRODUCT -> ResourceIds2.eventTnaClick
                else -> null
            }

            code?.let { eventTracker.send(it, createTrackingParams()) }
        }
        // Flights are recorded with day 0, the arrival city as title and the FLIGHT category.
        // Other items use their plan day, take the title from the content and fall back to the
        // product's display title, and pass the content title as location. The content type is
        // POIS unless a custom POI carries its own category.
        binding.primaryButton.setOnSingleClickListener {
            val item = planUiModel
            val tripDay = item.day.get()
            val type = if (item.customPoiHasCategory) item.content?.type else DocumentType.POIS
            val contentId = item.content?.id

            if (item is FlightItem) {
                navigator.openTripExpenseFormWithContent(
                    tripId = trip.id,
                    day = 0,
                    contentType = type,
                    contentId = contentId,
                    title = item.schedule?.arrival?.cityName,
                    location = null,
                    category = ExpenseCategory.FLIGHT
                )
            } else {
                navigator.openTripExpenseFormWithContent(
                    tripId = trip.id,
                    day = tripDay,
                    contentType = type,
                    contentId = contentId,
                    title = item.content?.title ?: item.tnaProduct?.getDisplayTitle(),
                    location = item.content?.title,
                    category = null
                )
            }
            eventTracker.send(ResourceIds2.eventExpenseClick, createTrackingParams())
        }
        binding.content.setOnSingleClickListener {
            // The action is read at click time. For a null value or NONE the click does nothing
            // and sends no event.
            when (tripPlanViewModel.getActionTypeData().value) {
                TripPlanItemDialogViewModel.PlanAction.FIND_WAY -> {
                    findWay()
                    eventTracker.send(ResourceIds2.eventFindWayClick, createTrackingParams())
                }
                TripPlanItemDialogViewModel.PlanAction.WRITE_REVIEW,
                TripPlanItemDialogViewModel.PlanAction.EDIT_REVIEW -> {
                    writeReview()
                    eventTracker.send(ResourceIds2.eventReviewClick, createTrackingParams())
                }
                else -> {}
            }
        }
        // Checked once during setup, so the impression reflects the promotion state when the view
        // was created.
        if (tripPlanViewModel.hasHotelPromotion()) {
            eventTracker.send(ResourceIds2.eventHotelPromotionShown)
        }
        binding.caption.setOnSingleClickListener {
            // The navigation target comes from the feature's remote configuration parameter and is
            // resolved by the navigator.
            val target = featureDecisions.getConfiguration(Feature.RELEASE_HOTEL_PROMOTION_202001).getParameter("target")
            navigator.resolve(target)

            eventTracker.send(ResourceIds2.eventHotelInventoryClick)
        }
        binding.amount.setOnSingleClickListener {
            showTimeEditOptions()
        }
        // A POI opens the hotel screen only when its source is a Hotel, and a TNA product opens
        // its product page. If either early return fires, no event is sent. Any other type sends
        // the reservation event without navigating.
        binding.secondaryButton.setOnSingleClickListener {
            if (planUiModel.type == PlanItemType.POI) {
                val hotel = (planUiModel.content?.source as? Hotel) ?: return@setOnSingleClickListener
                navigator.toHotel(hotel.id, hotel.regionId, ZoneId.of(hotel.zoneId))
            } else if (planUiModel.type == PlanItemType.TNA_PRODUCT) {
                val product = planUiModel.tnaProduct ?: return@setOnSingleClickListener
                navigator.openTnaProduct(product.id)
            }

            eventTracker.send(ResourceIds2.eventReservationClick, createTrackingParams()
                .putAllNonNull(
                    "trip_status" to Trip.TripStatus.toEventParam(trip.status),
                    "button_name" to tripPlanViewModel.getDiscountMessageData().value
                ))
        }
        binding.tertiaryButton.setOnSingleClickListener {
            // Without an order id the click does nothing and sends no event. A POI opens a booking
            // only when its content is a HOTEL document, but the info event is still sent.
            val orderId = planUiModel.orderId ?: return@setOnSingleClickListener
            when {
                planUiModel is PoiItem -> {
                    if (planUiModel.content?.type == DocumentType.HOTEL) {
                        navigator.openBooking(orderId)
                    }
                }
                planUiModel is PlanTnaItem -> {
                    navigator.openOrderDetail(orderId)
                }
                planUiModel is FlightItem -> {
                    navigator.openOrderByPrefix(orderId)
                }
            }

            eventTracker.send(ResourceIds2.eventReservationInfoClick, createTrackingParams())
        }
    }

    /**
     * Like the other dialog helpers, this returns early when the fragment is not added, because
     * getString and parentFragmentManager need an attached fragment.
     */
    private fun showTimeEditOptions() {
        if (!isAdded) return

        // A set time of a non-flight plan can be edited or removed; otherwise pick a time directly
        if (planUiModel.type != PlanItemType.FLIGHT && !planUiModel.time.get().isNullOrBlank()) {
            val items = listOf(
                SelectableItem.of(ResourceIds2.editTime),
                SelectableItem.of(ResourceIds2.deleteTime)
            )

            val dialog = SelectableItemDialog.newInstance(
                getString(ResourceIds2.timeEditTitle),
                items
            )
            // The option ids are the same string resource ids used as labels, which is why the
            // callback matches on them.
            dialog.withCallbacks({ item, _ ->
                when (item.id) {
                    ResourceIds2.editTime -> {
                        showTimePicker()
                        eventTracker.send(ResourceIds2.eventTimeEditClick)
                    }
                    ResourceIds2.deleteTime -> {
                        saveTime(null)
                        eventTracker.send(ResourceIds2.eventTimeDeleteClick)
                    }
                }
            })

            // The tag is passed to showDialogOnce.
            dialog.showDialogOnce(parentFragmentManager, "PlanTimeEditDialog")
            return
        }

        showTimePicker()
        eventTracker.send(ResourceIds2.eventTimeClick)
    }

    private fun showMemoDialog() {
        if (!isAdded) return

        // For a memo-only plan, the first action deletes the whole plan through the shared view
        // model and closes the sheet. For any other plan it clears only the memo.
        val listener = object : MemoDialogFragment.CompletionListener {
            override fun onFirstAction() {
                if (planUiModel.type == PlanItemType.MEMO) {
                    memoViewModel.deletePlan(planUiModel.planId)

                    dismissSafely()
                } else {
                    tripPlanViewModel.deleteMemo()
                }

                eventTracker.send(ResourceIds2.eventMemoDelete)
            }

            override fun onSecondAction() {
                showInputTextDialog()
            }
        }

        val fragment = MemoDialogFragment
            .newInstance(planUiModel.memo.get(), planUiModel.attachments)
            .apply {
                setListener(listener)
            }

        fragment.showDialogOnce(parentFragmentManager, "MemoDialogFragment")
    }

    private fun showInputTextDialog() {
        if (!isAdded) return

        createInputTextDialog(planUiModel.memo.get(), planUiModel.attachments)
            .apply {
                setOnOkCallback { memo, attachments ->
                    val method = when (planUiModel.type) {
                        PlanItemType.POI,
                        PlanItemType.MY_HOTEL,
                        PlanItemType.MY_PLACE -> "장소메모"
                        PlanItemType.FLIGHT -> "항공메모"
                        PlanItemType.TNA_PRODUCT -> "투어티켓메모"
                        PlanItemType.MEMO -> "아이템"
                        else -> null
                    }

                    // The memo and attachments are saved through the view model, whose plan
                    // LiveData then reaches the listener.
                    tripPlanViewModel.setMemo(memo, attachments)

                    eventTracker.send(ResourceIds2.eventMemoSave, createTrackingParams()
                        .put("method", method))
                }
            }
            .showDialogOnce(parentFragmentManager, "InputTextDialogFragment")
    }

    /**
     * Parses the stored time so the picker opens on it, using a 12-hour view. For example "14:30"
     * opens at 14 and 30. A part that is not a number becomes 0, a missing minute becomes 0, and a
     * null time opens at 00:00.
     */
    private fun showTimePicker() {
        if (!isAdded) return

        // Time is stored as "HH:mm"
        val timeParts = planUiModel.time.get()
            ?.split(":")
            ?.mapTo(arrayListOf()) { it.trim().toIntOrNull() ?: 0 }

        val hour = timeParts?.getOrNull(0) ?: 0
        val minute = timeParts?.getOrNull(1) ?: 0

        TimePickerDialog(activity, SafeTimeSetListener(::onTimeSet), hour, minute, false)
            .show()
    }

    /**
     * Writes the time zero-padded with Locale.US digits, so hour 9 and minute 5 become "09:05".
     * That is the shape showTimePicker splits on ':' later.
     */
    private fun onTimeSet(view: TimePicker, hour: Int, minute: Int) {
        view.clearFocus()

        val timeString = String.format(Locale.US, "%02d:%02d", hour, minute)
        saveTime(timeString)

        eventTracker.send(ResourceIds2.eventTimeSet)
    }

    /**
     * The resource id and resource type are required, and without either the method returns
     * without navigating or sending an event. The region comes from the content, else from the
     * product, and may be null. The visit date is the plan date formatted as yyyy-MM-dd.
     */
    private fun writeReview() {
        val reviewItem = planUiModel as PlanCardModel

        val regionId = planUiModel.content?.regionId
            ?: planUiModel.tnaProduct?.getRegionId()

        val resourceId = reviewItem.resourceId ?: return
        val type = reviewItem.resourceType?.value ?: return

        val curDate = planUiModel.date.get()?.format("yyyy-MM-dd")

        navigator.toReviewForm(regionId, resourceId, type, xVisitDate = curDate)

        eventTracker.send(ResourceIds2.eventWriteReview, createTrackingParams())
    }

    /**
     * Navigates only when the item has content or a TNA product and also a non-null placeholder.
     * Otherwise nothing happens.
     */
    private fun findWay() {
        val content = planUiModel.content
        val product = planUiModel.tnaProduct

        if (content != null) {
            planUiModel.placeholder?.let { locationLogic.navigateToDestination(it, navigator) }
        } else if (product != null) {
            planUiModel.placeholder?.let { locationLogic.navigateToDestination(it, navigator) }
        }
    }

    /**
     * The title, hint and maximum memo length are read from the application context's resources.
     */
    private fun createInputTextDialog(memo: String?, attachments: List<Attachment>?): InputTextDialog {
        val title = appContext.getString(ResourceIds2.memoTitle)
        val hint = appContext.getString(ResourceIds2.memoHint)
        val memoMaxLength = appContext.getInteger2(com.telretec.triple.R.integer.memoMaxLength)

        return InputTextDialog.newTextImageInstance(title, hint, memo, memoMaxLength, attachments)
    }

    /**
     * The server update runs first. If updatePlanTime throws, the lines after it are skipped, so
     * the local time and the listener stay unchanged. A null time removes the plan's time.
     */
    private fun saveTime(time: String?) {
        viewLifecycleOwner.lifecycleScope.launch(errorHandler) {
            tripPlanLogic.updatePlanTime(trip.id, planUiModel.planId, time)
            planUiModel.time.set(time)

            onChangedListener?.onPlanChanged(planUiModel)
            TransitionManager.beginDelayedTransition(rootView)
        }
    }

    /**
     * The property is copied into a local val so the when branches can smart-cast it. Flights
     * report their schedule id, TNA items report the title and product id, and all others report
     * the content id and the label of the content type.
     */
    private fun createTrackingParams(): FaParam = when (val planUiModel = planUiModel) {
        is FlightItem -> FaParam(
            "flight_schedule_id" to planUiModel.schedule?.flightScheduleId,
            "type" to "항공"
        )
        is PlanTnaItem -> FaParam(
            "item_name" to tripPlanViewModel.getTitleData().value,
            "item_id" to planUiModel.tnaProduct?.id,
            "type" to "tna"
        )
        else -> FaParam(
            "item_name" to tripPlanViewModel.getTitleData().value,
            "item_id" to planUiModel.content?.id,
            "type" to planUiModel.content?.type?.label
        )
    }

    /**
     * The parameter shadows the field of the same name. Generic items without content return at
     * once. Of those with content, only restaurants, attractions and hotels open a screen.
     */
    private fun openPlanDetail(planUiModel: PlanItem) {
        when (planUiModel) {
            is MyPlaceItem -> {
                navigator.openCustomPoiHotel(planUiModel.content?.regionId, planUiModel.customPoiId, trip.id)
            }
            is FlightItem -> {
                navigator.openFlightScheduleDetail(
                    planningModel.trip,
                    planUiModel.schedule,
                    planUiModel.planId,
                    planUiModel.getValidDate().get(),
                    planUiModel.orderId
                )
            }
            is MyHotelItem -> {
                navigator.toCreatedMyHotelDetail(planUiModel.content?.regionId, planUiModel.myHotelId, trip.id)
            }
            is PlanTnaItem -> {
                planUiModel.tnaProduct?.let { navigator.openTnaProduct(it.id) }
            }
            else -> {
                val content = planUiModel.content ?: return
                when (content.type) {
                    DocumentType.RESTAURANT -> navigator.openPoi(content.source)
                    DocumentType.ATTRACTION -> navigator.openPoi(content.source)
                    DocumentType.HOTEL -> navigator.toPoiLodgingDetail(content.regionId, content.id, trip.id, planUiModel.planId)
                    else -> {}
                }
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored. For request code 210, the expense list opens and
     * is focused on the returned expense id, which is null when no result came back. For request
     * code 207, a returned schedule together with a plan id updates the flight, while a plan id
     * alone deletes the plan. In both of those 207 cases the sheet is then dismissed.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 210 && resultCode == Activity.RESULT_OK) {
            val result = data?.getSerializableExtra("activityResult") as? TripExpenseFormActivity.TripExpenseResult
            navigator.toTripExpenses(trip.id, planningModel.destination?.fromDestination(), result?.expense?.id)
        } else if (requestCode == 207 && resultCode == Activity.RESULT_OK) {
            val tripPlanId = data?.getLongOrNull("tripPlanId")
            val flightSchedule = data?.getSerializableOrNull<FlightSchedule>("flightSchedule")

            if (flightSchedule != null && tripPlanId != null) {
                memoViewModel.updateFlightSchedule(flightSchedule, tripPlanId)
            } else if (tripPlanId != null) {
                memoViewModel.deletePlan(tripPlanId)
            }

            dismissSafely()
        }
    }

    /**
     * Implemented by the host, which is told about every time or memo change to this plan.
     */
    interface OnChangedListener {
        fun onPlanChanged(planUiModel: PlanItem)
    }
}
