package talvevex

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.selfpackage.RecommendationType
import direction.MapCoordinate
import app.expense2.getLabel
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
 * Turns each TripPlanView callback into one analytics event through userInteraction. Trip fields
 * are read from planningUiModel when the event is sent, so they reflect the trip loaded at that
 * moment and may be null.
 */
class TripPlanTracker(
    private val userInteraction: AnalyticsEventSender,
    private val planningUiModel: PlanningUiModel
) : TripPlanView {
    override fun hideAddDialog() {
        userInteraction.send(ResourceIds2.hideAddDialog)
    }

    override fun showOnboarding() {
        userInteraction.send(ResourceIds2.showOnboarding)
    }

    override fun showAddDialog() {
        userInteraction.send(ResourceIds2.showAddDialog)
    }

    override fun hideOnboarding() {
        userInteraction.send(ResourceIds2.hideOnboarding)
    }

    override fun hideEditMode() {
        userInteraction.send(ResourceIds2.hideEditMode)
    }

    override fun showTripCreated() {
        userInteraction.send(ResourceIds2.showTripCreated)
    }

    /**
     * A false value sends the same event id as showEmptyPlan, so analytics cannot tell these two
     * calls apart.
     */
    override fun setHeaderHidden(hidden: Boolean) {
        if (hidden) {
            userInteraction.send(ResourceIds2.headerHidden)
        } else {
            userInteraction.send(ResourceIds2.showEmptyPlan)
        }
    }

    override fun showTripStatus(tripStatus: Trip.TripStatus) {
        userInteraction.send(
            ResourceIds2.showTripStatus,
            FaParam(ParamPairs.param("trip_status", Trip.TripStatus.toEventParam(tripStatus)))
        )
    }

    override fun showTripEdit(trip: Trip) {
        trackTripEvent(ResourceIds2.showTripEdit, trip)
    }

    override fun hideLoading() {
        userInteraction.send(ResourceIds2.hideLoading)
    }

    override fun showReviewPrompt() {
        userInteraction.send(ResourceIds2.showReviewPrompt)
    }

    override fun onRefresh() {
        userInteraction.send(ResourceIds2.onRefresh)
    }

    override fun showNetworkError() {
        userInteraction.send(ResourceIds2.showNetworkError)
    }

    /**
     * A false value sends the same event id as hideAddDialog.
     */
    override fun setHotelBooked(isBookedHotel: Boolean) {
        if (isBookedHotel) {
            userInteraction.send(ResourceIds2.bookedHotel)
        } else {
            userInteraction.send(ResourceIds2.hideAddDialog)
        }
    }

    override fun onTripShared(trip: Trip) {
        trackTripEvent(ResourceIds2.onTripShared, trip)
    }

    override fun onAddClick() {
        userInteraction.send(ResourceIds2.onAddClick)
    }

    override fun showPhotoPicker() {
        userInteraction.send(ResourceIds2.showPhotoPicker)
    }

    /**
     * The "method" parameter is a fixed literal, so every back navigation reports the same value.
     */
    override fun navigateBack() {
        userInteraction.send(
            ResourceIds2.navigateBack,
            FaParam(ParamPairs.param("method", "\uc544\uc774\ud15c"))
        )
    }

    override fun onSaveClick() {
        userInteraction.send(ResourceIds2.onSaveClick)
    }

    /**
     * trip can be null here, so region_id and trip_status may be sent as null. toEventParam is
     * given the nullable status directly.
     */
    override fun showDatePicker() {
        userInteraction.send(
            ResourceIds2.showDatePicker,
            FaParam(
                ParamPairs.param("trip_id", planningUiModel.tripId),
                ParamPairs.param("region_id", planningUiModel.trip?.regionId),
                ParamPairs.param("trip_status", Trip.TripStatus.toEventParam(planningUiModel.trip?.status))
            )
        )
    }

    override fun onShareClick() {
        userInteraction.send(ResourceIds2.onShareClick)
    }

    /**
     * Precondition: holidayPlans is not empty, because get(0) throws on an empty list. The day
     * comes from the first item only and falls back to 1 when it has none. item_ids joins every
     * item's id with commas, for example "a,b,c".
     */
    override fun showHolidayPlans(holidayPlans: List<PoiItem>) {
        val fabDay = holidayPlans.get(0).dayObservable().get().orDefault(1)
        val fabStartDate = planningUiModel.startDateObservable().get()
        val fabEventName = ResourceIds2.showHolidayPlans
        val fabEventParams = FaParam(
            ParamPairs.param("day", fabDay),
            ParamPairs.param(
                "added_date",
                // days are 1-based, so day 1 is the start date itself
                DateUtils2.formatInZone(
                    if (fabStartDate != null) addDays2(fabStartDate, fabDay - 1) else null,
                    pattern = "yyyy-MM-dd"
                )
            ),
            ParamPairs.param(
                "item_ids",
                holidayPlans.map { it.getItemId() }.joinToString(",")
            )
        )
        userInteraction.send(fabEventName, fabEventParams)
    }

    override fun showEmptyPlan() {
        userInteraction.send(ResourceIds2.showEmptyPlan)
    }

    /**
     * Only content items report a detail event. TITLE, BUTTONS, SELF_PACKAGE, TOOLTIP and UNKNOWN
     * are listed with empty bodies so every type has an explicit outcome.
     */
    override fun showPlanDetail(plan: PlanItem) {
        when (plan.getType()) {
            PlanItemType.POI,
            PlanItemType.MY_HOTEL,
            PlanItemType.MY_PLACE ->
                userInteraction.send(ResourceIds2.planDetailPlace)
            PlanItemType.MEMO ->
                userInteraction.send(ResourceIds2.planDetailMemo)
            PlanItemType.FLIGHT ->
                userInteraction.send(ResourceIds2.planDetailFlight)
            PlanItemType.TNA_PRODUCT ->
                userInteraction.send(ResourceIds2.planDetailTna)
            PlanItemType.TITLE,
            PlanItemType.BUTTONS,
            PlanItemType.SELF_PACKAGE,
            PlanItemType.TOOLTIP,
            PlanItemType.UNKNOWN -> {}
        }
    }

    override fun showMap() {
        userInteraction.send(ResourceIds2.showMap)
    }

    override fun showShareSheet() {
        userInteraction.send(ResourceIds2.showShareSheet)
    }

    override fun hideHolidayPlans() {
        userInteraction.send(ResourceIds2.hideHolidayPlans)
    }

    override fun showDeleteConfirm() {
        userInteraction.send(ResourceIds2.showDeleteConfirm)
    }

    override fun showSpotDetail(spot: Spot) {
        val spotEventName = ResourceIds2.showSpotDetail
        val spotEventParams = FaParam(ParamPairs.param("item_id", spot.getPoiId()))
        userInteraction.send(spotEventName, spotEventParams)
    }

    override fun showSaveSuccess() {
        userInteraction.send(ResourceIds2.showSaveSuccess)
    }

    override fun showSyncing() {
        userInteraction.send(ResourceIds2.showSyncing)
    }

    override fun showError() {
        userInteraction.send(ResourceIds2.showError)
    }

    override fun onBack() {
        userInteraction.send(ResourceIds2.onBack)
    }

    /**
     * The day argument is not sent, so every scroll reports the same event.
     */
    override fun scrollToDay(day: Int) {
        userInteraction.send(ResourceIds2.scrollToDay)
    }

    override fun dismissDialog() {
        userInteraction.send(ResourceIds2.dismissDialog)
    }

    override fun onCloseClick() {
        userInteraction.send(ResourceIds2.onCloseClick)
    }

    override fun onPlanAdded(plan: TooltipPlanItem) {
        userInteraction.send(ResourceIds2.onPlanAdded, plan.getEventParam())
    }

    override fun showEditMode() {
        userInteraction.send(ResourceIds2.showEditMode)
    }

    override fun onMapReady() {
        userInteraction.send(ResourceIds2.onMapReady)
    }

    override fun showPermissionRationale() {
        userInteraction.send(ResourceIds2.showPermissionRationale)
    }

    /**
     * Sends the same zone and region params as trackTripEvent.
     */
    override fun onTripDeleted(trip: Trip) {
        userInteraction.send(
            ResourceIds2.onTripDeleted,
            FaParam(
                zoneIdPair(trip.zoneId),
                ParamPairs.param("region_id", trip.regionId)
            )
        )
    }

    /**
     * Only resourceId is reported. day and name are accepted but not sent.
     */
    override fun navigateToPlaceDetail(day: Int, resourceId: String, name: String?) {
        userInteraction.send(
            ResourceIds2.navigateToPlaceDetail,
            FaParam(ParamPairs.param("item_id", resourceId))
        )
    }

    override fun showPlanAddMenu() {
        userInteraction.send(ResourceIds2.showPlanAddMenu)
    }

    override fun showUnsavedChanges() {
        userInteraction.send(ResourceIds2.showUnsavedChanges)
    }

    override fun onTitleClick() {
        userInteraction.send(ResourceIds2.onTitleClick)
    }

    /**
     * The type checks run in order, and the first match sends its event and returns. Item types
     * not checked here, such as tooltip and self-package items, send nothing.
     */
    override fun onPlanClick(plan: PlanItem) {
        if (plan is FlightItem) {
            val flightEventName = ResourceIds2.flightPlanClick
            val flightEventParams = FaParam(
                ParamPairs.param("flight_schedule_id", plan.getSchedule()?.flightScheduleId)
            )
            userInteraction.send(flightEventName, flightEventParams)
            return
        }
        
        if (plan is PoiItem) {
            val poiEventName = ResourceIds2.placePlanClick
            val poiItemId = plan.getContent()?.id
            val poiDocType = plan.getContent()?.type?.let { getLabel(it) }
            val poiEventParams = FaParam(
                ParamPairs.param("item_id", poiItemId),
                ParamPairs.param("type", poiDocType),
                ParamPairs.param("label", plan.isDateInPast())
            )
            userInteraction.send(poiEventName, poiEventParams)
            return
        }
        
        // Hotel clicks share placePlanClick but always report the HOTEL document label and send no
        // item id.
        if (plan is MyHotelItem) {
            val hotelEventName = ResourceIds2.placePlanClick
            val hotelType = getLabel(DocumentType.HOTEL)
            val hotelEventParams = FaParam(ParamPairs.param("type", hotelType))
            userInteraction.send(hotelEventName, hotelEventParams)
            return
        }
        
        if (plan is MyPlaceItem) {
            val placeEventName = ResourceIds2.placePlanClick
            val placeDocType = plan.getContent()?.type?.let { getLabel(it) }
            val placeEventParams = FaParam(ParamPairs.param("type", placeDocType))
            userInteraction.send(placeEventName, placeEventParams)
            return
        }
        
        if (plan is PlanTnaItem) {
            val tnaEventName = ResourceIds2.tnaPlanClick
            val tnaProductId = plan.getTnaProduct()?.id
            val tnaEventParams = FaParam(ParamPairs.param("item_id", tnaProductId))
            userInteraction.send(tnaEventName, tnaEventParams)
            return
        }
        
        if (plan is MemoItem) {
            userInteraction.send(ResourceIds2.memoPlanClick)
            return
        }
        
        if (plan is UnknownPlanItem) {
            userInteraction.send(ResourceIds2.unknownPlanClick)
            return
        }
    }

    override fun showTooltip() {
        userInteraction.send(ResourceIds2.showTooltip)
    }

    override fun showTripDetail(trip: Trip) {
        trackTripEvent(ResourceIds2.showTripDetail, trip)
    }

    override fun trackItemId(id: String?) {
        userInteraction.send(
            ResourceIds2.trackItemId,
            FaParam.Companion.idParams(id)
        )
    }

    override fun showHotelBooking() {
        userInteraction.send(ResourceIds2.showHotelBooking)
    }

    /**
     * The day argument is not sent.
     */
    override fun showDayPlans(day: Int) {
        userInteraction.send(ResourceIds2.showDayPlans)
    }

    override fun showTripHeader(trip: Trip) {
        trackTripEvent(ResourceIds2.showTripHeader, trip)
    }

    override fun showLoading() {
        userInteraction.send(ResourceIds2.showLoading)
    }

    override fun showEmpty() {
        userInteraction.send(ResourceIds2.showEmpty)
    }

    override fun onDayChanged(day: Int) {
        userInteraction.send(
            ResourceIds2.onDayChanged,
            FaParam(ParamPairs.param("day", day))
        )
    }

    /**
     * FLIGHT sends nothing here, although showPlanDetail has its own flight event.
     */
    override fun showItemType(type: PlanItemType) {
        when (type) {
            PlanItemType.POI,
            PlanItemType.MY_HOTEL,
            PlanItemType.MY_PLACE ->
                userInteraction.send(ResourceIds2.showItemTypePlace)
            PlanItemType.MEMO ->
                userInteraction.send(ResourceIds2.showItemTypeMemo)
            PlanItemType.TNA_PRODUCT ->
                userInteraction.send(ResourceIds2.showItemTypeTna)
            PlanItemType.FLIGHT,
            PlanItemType.TITLE,
            PlanItemType.BUTTONS,
            PlanItemType.SELF_PACKAGE,
            PlanItemType.TOOLTIP,
            PlanItemType.UNKNOWN -> {}
        }
    }

    /**
     * Both air recommendation types map to one event. A null recommendation type returns before
     * any params are built, so nothing is sent.
     */
    override fun showItemInTrip(trip: Trip, item: PlanSelfPackageUiModel) {
        val eventName = when (item.getRecommendationType()) {
            RecommendationType.AIR_DOMESTIC,
            RecommendationType.AIR_INTERNATIONAL ->
                ResourceIds2.selfPackageAir
            RecommendationType.HOTEL ->
                ResourceIds2.selfPackageHotel
            RecommendationType.TNA ->
                ResourceIds2.selfPackageTna
            null -> return
        }
        val selfPackageEventParams = FaParam(
            ParamPairs.param("trip_status", Trip.TripStatus.toEventParam(trip.status)),
            ParamPairs.param("item_count", item.countProducts()),
            ParamPairs.param("day", item.getDay()),
            ParamPairs.param("recommendation_key", item.getRecommendationKey())
        )
        userInteraction.send(eventName, selfPackageEventParams)
    }

    override fun onMoreClick() {
        userInteraction.send(ResourceIds2.onMoreClick)
    }

    override fun onDeleteClick() {
        userInteraction.send(ResourceIds2.onDeleteClick)
    }

    /**
     * Sends the same three params as showDatePicker, all read from planningUiModel at call time.
     */
    override fun onDone() {
        val doneEventName = ResourceIds2.onDone
        val doneEventParams = FaParam(
            ParamPairs.param("trip_id", planningUiModel.tripId),
            ParamPairs.param("region_id", planningUiModel.trip?.regionId),
            ParamPairs.param("trip_status", Trip.TripStatus.toEventParam(planningUiModel.trip?.status))
        )
        userInteraction.send(doneEventName, doneEventParams)
    }

    override fun onTripChanged(trip: Trip) {
        val changedEventName = ResourceIds2.onTripChanged
        val changedEventParams = FaParam(
            ParamPairs.param("trip_status", Trip.TripStatus.toEventParam(trip.status))
        )
        userInteraction.send(changedEventName, changedEventParams)
    }

    override fun onDayRemoved(day: Int) {
        userInteraction.send(
            ResourceIds2.onDayRemoved,
            FaParam(ParamPairs.param("day", day))
        )
    }

    override fun showProgress() {
        userInteraction.send(ResourceIds2.showProgress)
    }

    override fun navigateTo(to: MapCoordinate) {
        userInteraction.send(
            ResourceIds2.navigateTo,
            FaParam(
                ParamPairs.param("item_name", to.getName()),
                ParamPairs.param("item_id", to.getItemId())
            )
        )
    }

    /**
     * write_date is the current time at send, formatted as yyyy-MM-dd in the zone DateUtils2
     * applies. start_date and end_date use toString instead, so their format can differ from
     * write_date.
     */
    override fun onTripSelected(trip: Trip) {
        val tripEventName = ResourceIds2.onTripSelected
        val tripEventParams = FaParam(
            ParamPairs.param("trip_id", trip.id),
            ParamPairs.param("region_id", trip.regionId),
            ParamPairs.param("trip_status", Trip.TripStatus.toEventParam(trip.status)),
            ParamPairs.param("start_date", trip.startDate?.toString()),
            ParamPairs.param("end_date", trip.endDate?.toString()),
            ParamPairs.param("write_date", DateUtils2.formatInZone(Date(), pattern = "yyyy-MM-dd"))
        )
        userInteraction.send(tripEventName, tripEventParams)
    }

    override fun showRetry() {
        userInteraction.send(ResourceIds2.showRetry)
    }

    override fun hideProgress() {
        userInteraction.send(ResourceIds2.hideProgress)
    }

    override fun hideUnsavedChanges() {
        userInteraction.send(ResourceIds2.hideUnsavedChanges)
    }

    /**
     * Shared by showTripEdit, onTripShared, showTripDetail and showTripHeader: zone id plus region
     * id.
     */
    private fun trackTripEvent(action: Int, trip: Trip) {
        val tripEventParams = FaParam(
            zoneIdPair(trip.zoneId),
            ParamPairs.param("region_id", trip.regionId)
        )
        userInteraction.send(action, tripEventParams)
    }

}
