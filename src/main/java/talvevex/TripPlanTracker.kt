/*
 * Turns each TripPlanView callback into an analytics event sent through AnalyticsEventSender,
 * keyed by a string resource id, and does no UI work itself. Most callbacks send a bare event.
 * Others attach an FaParam of ParamPairs built from their arguments or, for trip-wide values, from
 * planningUiModel as it stands when the call runs. The class holds no state of its own, so calls
 * can come in any order. Trip-level events share one builder for zone and region.
 */
package talvevex

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.selfpackage.RecommendationType
import direction.MapCoordinate
import app.ext.getLocalizedLabel
import app.extension2.orDefault
import params.ParamPairs
import app.di2.ResourceIds2
import app.feature.selection.FlightItem
import app.feature.selection.MemoItem
import app.feature.selection.MyHotelItem
import app.feature.selection.MyPlaceItem
import app.feature.selection.PlanItem
import app.feature.selection.PlanItemType
import app.feature.selection.PlanSelfPackageUiModel
import app.feature.selection.PlanTnaItem
import app.feature.selection.PlanningUiModel
import app.feature.selection.PoiItem
import app.feature.selection.TooltipPlanItem
import app.feature.selection.UnknownPlanItem
import app.spot.Spot
import app.util.DateUtils2
import app.util.addDays2
import app.zone.zoneIdPair
import java.util.Date

/**
 * planningUiModel is only read, never changed: showDatePicker, onDone, showHolidayPlans and
 * onPlanClick take its trip, trip id, start date or context when they run.
 */
class TripPlanTracker(
    private val userInteraction: AnalyticsEventSender,
    private val planningUiModel: PlanningUiModel
) : TripPlanView {
    override fun hideAddDialog() {
        userInteraction.send(R.string.hideAddDialog)
    }

    override fun showOnboarding() {
        userInteraction.send(R.string.showOnboarding)
    }

    override fun showAddDialog() {
        userInteraction.send(R.string.showAddDialog)
    }

    override fun hideOnboarding() {
        userInteraction.send(R.string.hideOnboarding)
    }

    override fun hideEditMode() {
        userInteraction.send(R.string.hideEditMode)
    }

    override fun showTripCreated() {
        userInteraction.send(R.string.showTripCreated)
    }

    override fun setHeaderHidden(hidden: Boolean) {
        if (hidden) {
            userInteraction.send(R.string.headerHidden)
        } else {
            userInteraction.send(R.string.showEmptyPlan)
        }
    }

    /**
     * toEventParam maps the status enum to the value sent as trip_status, and every event here
     * that reports a status uses this same conversion.
     */
    override fun showTripStatus(tripStatus: Trip.TripStatus) {
        userInteraction.send(
            R.string.showTripStatus,
            FaParam(ParamPairs.param("trip_status", Trip.TripStatus.toEventParam(tripStatus)))
        )
    }

    /**
     * Sends zone and region through trackTripEvent, as onTripShared, showTripDetail and
     * showTripHeader do.
     */
    override fun showTripEdit(trip: Trip) {
        trackTripEvent(R.string.showTripEdit, trip)
    }

    override fun hideLoading() {
        userInteraction.send(R.string.hideLoading)
    }

    override fun showReviewPrompt() {
        userInteraction.send(R.string.showReviewPrompt)
    }

    override fun onRefresh() {
        userInteraction.send(R.string.onRefresh)
    }

    override fun showNetworkError() {
        userInteraction.send(R.string.showNetworkError)
    }

    override fun setHotelBooked(isBookedHotel: Boolean) {
        if (isBookedHotel) {
            userInteraction.send(R.string.bookedHotel)
        } else {
            userInteraction.send(R.string.hideAddDialog)
        }
    }

    override fun onTripShared(trip: Trip) {
        trackTripEvent(R.string.onTripShared, trip)
    }

    override fun onAddClick() {
        userInteraction.send(R.string.onAddClick)
    }

    override fun showPhotoPicker() {
        userInteraction.send(R.string.showPhotoPicker)
    }

    /**
     * Unlike onBack, this event carries a fixed method parameter.
     */
    override fun navigateBack() {
        userInteraction.send(
            R.string.navigateBack,
            FaParam(ParamPairs.param("method", "\uc544\uc774\ud15c"))
        )
    }

    override fun onSaveClick() {
        userInteraction.send(R.string.onSaveClick)
    }

    /**
     * Values are read from planningUiModel when the picker opens; with no trip loaded, region_id
     * is null and toEventParam receives a null status.
     */
    override fun showDatePicker() {
        userInteraction.send(
            R.string.showDatePicker,
            FaParam(
                ParamPairs.param("trip_id", planningUiModel.tripId),
                ParamPairs.param("region_id", planningUiModel.trip?.regionId),
                ParamPairs.param("trip_status", Trip.TripStatus.toEventParam(planningUiModel.trip?.status))
            )
        )
    }

    override fun onShareClick() {
        userInteraction.send(R.string.onShareClick)
    }

    /**
     * Needs at least one plan: get(0) throws IndexOutOfBoundsException on an empty list, and only
     * the first plan's day is reported.
     */
    override fun showHolidayPlans(holidayPlans: List<PoiItem>) {
        // orDefault(1) falls back to day 1 when the first plan's observable day holds null.
        val fabDay = holidayPlans.get(0).day.get().orDefault(1)
        // The start date is read at call time and may be null, in which case formatInZone is given
        // null for added_date.
        val fabStartDate = planningUiModel.startDateObservable().get()
        val fabEventName = R.string.showHolidayPlans
        // Example: day 3 with a set start date adds 2 days, so added_date is the start date plus
        // two days as yyyy-MM-dd. item_ids joins content ids with commas, and a missing content
        // becomes the text null, so ids a and none give a,null.
        val fabEventParams = FaParam(
            ParamPairs.param("day", fabDay),
            ParamPairs.param(
                "added_date",
                // days are 1-based, so day 1 is the start date itself
                DateUtils2.formatInZone(
                    if (fabStartDate != null) fabStartDate.addDays2(fabDay - 1) else null,
                    format = "yyyy-MM-dd"
                )
            ),
            ParamPairs.param(
                "item_ids",
                holidayPlans.map { it.content?.id }.joinToString(",")
            )
        )
        userInteraction.send(fabEventName, fabEventParams)
    }

    override fun showEmptyPlan() {
        userInteraction.send(R.string.showEmptyPlan)
    }

    /**
     * POI, MY_HOTEL and MY_PLACE share the place event; MEMO, FLIGHT and TNA_PRODUCT each have
     * their own; TITLE, BUTTONS, SELF_PACKAGE, TOOLTIP and UNKNOWN send nothing.
     */
    override fun showPlanDetail(plan: PlanItem) {
        when (plan.type) {
            PlanItemType.POI,
            PlanItemType.MY_HOTEL,
            PlanItemType.MY_PLACE ->
                userInteraction.send(R.string.planDetailPlace)
            PlanItemType.MEMO ->
                userInteraction.send(R.string.planDetailMemo)
            PlanItemType.FLIGHT ->
                userInteraction.send(R.string.planDetailFlight)
            PlanItemType.TNA_PRODUCT ->
                userInteraction.send(R.string.planDetailTna)
            PlanItemType.TITLE,
            PlanItemType.BUTTONS,
            PlanItemType.SELF_PACKAGE,
            PlanItemType.TOOLTIP,
            PlanItemType.UNKNOWN -> {}
        }
    }

    override fun showMap() {
        userInteraction.send(R.string.showMap)
    }

    override fun showShareSheet() {
        userInteraction.send(R.string.showShareSheet)
    }

    override fun hideHolidayPlans() {
        userInteraction.send(R.string.hideHolidayPlans)
    }

    override fun showDeleteConfirm() {
        userInteraction.send(R.string.showDeleteConfirm)
    }

    /**
     * The spot's poiId goes out as item_id, the same key that showPlaceDetail, showItemId,
     * navigateTo and the click events use for their ids.
     */
    override fun showSpotDetail(spot: Spot) {
        val spotEventName = R.string.showSpotDetail
        val spotEventParams = FaParam(ParamPairs.param("item_id", spot.poiId))
        userInteraction.send(spotEventName, spotEventParams)
    }

    override fun showSaveSuccess() {
        userInteraction.send(R.string.showSaveSuccess)
    }

    override fun showSyncing() {
        userInteraction.send(R.string.showSyncing)
    }

    override fun showError() {
        userInteraction.send(R.string.showError)
    }

    override fun onBack() {
        userInteraction.send(R.string.onBack)
    }

    override fun scrollToDay(day: Int) {
        userInteraction.send(R.string.scrollToDay)
    }

    override fun dismissDialog() {
        userInteraction.send(R.string.dismissDialog)
    }

    override fun onCloseClick() {
        userInteraction.send(R.string.onCloseClick)
    }

    /**
     * The parameters come ready-made from the plan's eventParam, so this class does not decide
     * what a tooltip plan reports.
     */
    override fun onPlanAdded(plan: TooltipPlanItem) {
        userInteraction.send(R.string.onPlanAdded, plan.eventParam)
    }

    override fun showEditMode() {
        userInteraction.send(R.string.showEditMode)
    }

    override fun onMapReady() {
        userInteraction.send(R.string.onMapReady)
    }

    override fun showPermissionRationale() {
        userInteraction.send(R.string.showPermissionRationale)
    }

    /**
     * Builds the same zone and region parameters as trackTripEvent, but inline; zoneIdPair
     * receives null when the trip has no zone id.
     */
    override fun onTripDeleted(trip: Trip) {
        userInteraction.send(
            R.string.onTripDeleted,
            FaParam(
                zoneIdPair(trip.zoneId?.value),
                ParamPairs.param("region_id", trip.regionId)
            )
        )
    }

    /**
     * Only resourceId is sent, as item_id; day and name are accepted but are not part of the
     * event.
     */
    override fun showPlaceDetail(day: Int, resourceId: String, name: String?) {
        userInteraction.send(
            R.string.navigateToPlaceDetail,
            FaParam(ParamPairs.param("item_id", resourceId))
        )
    }

    override fun showPlanAddMenu() {
        userInteraction.send(R.string.showPlanAddMenu)
    }

    override fun logCloneConfirm() {
        userInteraction.send(R.string.logCloneConfirm)
    }

    override fun logExchangeDay() {
        userInteraction.send(R.string.logExchangeDay)
    }

    override fun logConfirm() {
        userInteraction.send(R.string.logConfirm)
    }

    override fun logCancel() {
        userInteraction.send(R.string.logCancel)
    }

    override fun logMemoSaved() {
        userInteraction.send(R.string.logMemoSaved)
    }

    override fun showUnsavedChanges() {
        userInteraction.send(R.string.showUnsavedChanges)
    }

    override fun onTitleClick() {
        userInteraction.send(R.string.onTitleClick)
    }

    /**
     * Checks the plan's class in this order and returns after the first match, so one event goes
     * out for a FlightItem, PoiItem, MyHotelItem, MyPlaceItem, PlanTnaItem, MemoItem or
     * UnknownPlanItem. Any other PlanItem subclass sends nothing.
     */
    override fun onPlanClick(plan: PlanItem) {
        if (plan is FlightItem) {
            val flightEventName = R.string.flightPlanClick
            val flightEventParams = FaParam(
                ParamPairs.param("flight_schedule_id", plan.schedule?.flightScheduleId)
            )
            userInteraction.send(flightEventName, flightEventParams)
            return
        }
        
        if (plan is PoiItem) {
            val poiEventName = R.string.placePlanClick
            val poiItemId = plan.content?.id
            // type is the document type's localized label, so its text follows the language of
            // planningUiModel.context; label carries the result of isDateInPast().
            val poiDocType = plan.content?.type?.let { it.getLocalizedLabel(planningUiModel.context) }
            val poiEventParams = FaParam(
                ParamPairs.param("item_id", poiItemId),
                ParamPairs.param("type", poiDocType),
                ParamPairs.param("label", plan.isDateInPast())
            )
            userInteraction.send(poiEventName, poiEventParams)
            return
        }
        
        // Hotel entries always report the HOTEL label and no item_id, and share placePlanClick
        // with POI and place entries.
        if (plan is MyHotelItem) {
            val hotelEventName = R.string.placePlanClick
            val hotelType = DocumentType.HOTEL.getLocalizedLabel(planningUiModel.context)
            val hotelEventParams = FaParam(ParamPairs.param("type", hotelType))
            userInteraction.send(hotelEventName, hotelEventParams)
            return
        }
        
        if (plan is MyPlaceItem) {
            val placeEventName = R.string.placePlanClick
            // Same event as hotels, but the type label comes from the place's own content and is
            // null when the content or its type is null.
            val placeDocType = plan.content?.type?.let { it.getLocalizedLabel(planningUiModel.context) }
            val placeEventParams = FaParam(ParamPairs.param("type", placeDocType))
            userInteraction.send(placeEventName, placeEventParams)
            return
        }
        
        if (plan is PlanTnaItem) {
            val tnaEventName = R.string.tnaPlanClick
            // The product id is null when tnaProduct is null.
            val tnaProductId = plan.tnaProduct?.id
            val tnaEventParams = FaParam(ParamPairs.param("item_id", tnaProductId))
            userInteraction.send(tnaEventName, tnaEventParams)
            return
        }
        
        if (plan is MemoItem) {
            userInteraction.send(R.string.memoPlanClick)
            return
        }
        
        if (plan is UnknownPlanItem) {
            userInteraction.send(R.string.unknownPlanClick)
            return
        }
    }

    override fun showTooltip() {
        userInteraction.send(R.string.showTooltip)
    }

    override fun showTripDetail(trip: Trip) {
        trackTripEvent(R.string.showTripDetail, trip)
    }

    override fun showItemId(id: String?) {
        userInteraction.send(
            R.string.trackItemId,
            FaParam(ParamPairs.param("item_id", id))
        )
    }

    override fun showHotelBooking() {
        userInteraction.send(R.string.showHotelBooking)
    }

    override fun showDayPlans(day: Int) {
        userInteraction.send(R.string.showDayPlans)
    }

    override fun showTripHeader(trip: Trip) {
        trackTripEvent(R.string.showTripHeader, trip)
    }

    override fun showLoading() {
        userInteraction.send(R.string.showLoading)
    }

    override fun showEmpty() {
        userInteraction.send(R.string.showEmpty)
    }

    override fun onDayChanged(day: Int) {
        userInteraction.send(
            R.string.onDayChanged,
            FaParam(ParamPairs.param("day", day))
        )
    }

    /**
     * Same grouping as showPlanDetail, except that FLIGHT sends nothing here.
     */
    override fun showItemType(type: PlanItemType) {
        when (type) {
            PlanItemType.POI,
            PlanItemType.MY_HOTEL,
            PlanItemType.MY_PLACE ->
                userInteraction.send(R.string.showItemTypePlace)
            PlanItemType.MEMO ->
                userInteraction.send(R.string.showItemTypeMemo)
            PlanItemType.TNA_PRODUCT ->
                userInteraction.send(R.string.showItemTypeTna)
            PlanItemType.FLIGHT,
            PlanItemType.TITLE,
            PlanItemType.BUTTONS,
            PlanItemType.SELF_PACKAGE,
            PlanItemType.TOOLTIP,
            PlanItemType.UNKNOWN -> {}
        }
    }

    override fun showItemInTrip(trip: Trip, item: PlanSelfPackageUiModel) {
        // AIR_DOMESTIC and AIR_INTERNATIONAL share one event; a null recommendationType returns
        // before any parameters are built, so nothing is sent.
        val eventName = when (item.recommendationType) {
            RecommendationType.AIR_DOMESTIC,
            RecommendationType.AIR_INTERNATIONAL ->
                R.string.selfPackageAir
            RecommendationType.HOTEL ->
                R.string.selfPackageHotel
            RecommendationType.TNA ->
                R.string.selfPackageTna
            null -> return
        }
        // The status comes from the trip argument, not from planningUiModel; item_count is
        // countProducts() on the recommendation.
        val selfPackageEventParams = FaParam(
            ParamPairs.param("trip_status", Trip.TripStatus.toEventParam(trip.status)),
            ParamPairs.param("item_count", item.countProducts()),
            ParamPairs.param("day", item.dayValue),
            ParamPairs.param("recommendation_key", item.recommendationKey)
        )
        userInteraction.send(eventName, selfPackageEventParams)
    }

    override fun onEditClick() {
        userInteraction.send(R.string.onMoreClick)
    }

    override fun onDeleteClick() {
        userInteraction.send(R.string.onDeleteClick)
    }

    /**
     * Reads trip id, region and status from planningUiModel at call time, the same three
     * parameters as showDatePicker.
     */
    override fun onDone() {
        val doneEventName = R.string.onDone
        val doneEventParams = FaParam(
            ParamPairs.param("trip_id", planningUiModel.tripId),
            ParamPairs.param("region_id", planningUiModel.trip?.regionId),
            ParamPairs.param("trip_status", Trip.TripStatus.toEventParam(planningUiModel.trip?.status))
        )
        userInteraction.send(doneEventName, doneEventParams)
    }

    override fun onTripChanged(trip: Trip) {
        val changedEventName = R.string.onTripChanged
        val changedEventParams = FaParam(
            ParamPairs.param("trip_status", Trip.TripStatus.toEventParam(trip.status))
        )
        userInteraction.send(changedEventName, changedEventParams)
    }

    override fun onDayRemoved(day: Int) {
        userInteraction.send(
            R.string.onDayRemoved,
            FaParam(ParamPairs.param("day", day))
        )
    }

    override fun showProgress() {
        userInteraction.send(R.string.showProgress)
    }

    /**
     * Reports the destination's name and item id.
     */
    override fun navigateTo(to: MapCoordinate) {
        userInteraction.send(
            R.string.navigateTo,
            FaParam(
                ParamPairs.param("item_name", to.name),
                ParamPairs.param("item_id", to.itemId)
            )
        )
    }

    /**
     * Sends the widest trip parameter set here: start_date and end_date use toString() of the
     * trip's dates, or null when unset, and write_date is the moment of the call formatted as
     * yyyy-MM-dd by formatInZone.
     */
    override fun onTripSelected(trip: Trip) {
        val tripEventName = R.string.onTripSelected
        val tripEventParams = FaParam(
            ParamPairs.param("trip_id", trip.id),
            ParamPairs.param("region_id", trip.regionId),
            ParamPairs.param("trip_status", Trip.TripStatus.toEventParam(trip.status)),
            ParamPairs.param("start_date", trip.startDate?.toString()),
            ParamPairs.param("end_date", trip.endDate?.toString()),
            ParamPairs.param("write_date", DateUtils2.formatInZone(Date(), format = "yyyy-MM-dd"))
        )
        userInteraction.send(tripEventName, tripEventParams)
    }

    override fun showRetry() {
        userInteraction.send(R.string.showRetry)
    }

    override fun hideProgress() {
        userInteraction.send(R.string.hideProgress)
    }

    override fun hideUnsavedChanges() {
        userInteraction.send(R.string.hideUnsavedChanges)
    }

    /**
     * Shared by showTripEdit, onTripShared, showTripDetail and showTripHeader, so a change to the
     * zone or region parameters here alters all four events.
     */
    private fun trackTripEvent(action: Int, trip: Trip) {
        val tripEventParams = FaParam(
            zoneIdPair(trip.zoneId?.value),
            ParamPairs.param("region_id", trip.regionId)
        )
        userInteraction.send(action, tripEventParams)
    }

}
