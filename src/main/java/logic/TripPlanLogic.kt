/*
 * Wraps the trip-plan, flight and companion APIs in suspend methods that build request objects,
 * call the server and return its results. The add methods turn POIs, custom places and list items
 * into TripPlanRequest lists, post them in one call, then send TripPlanAddEvent analytics per
 * input item and, for hotel plans, a PoiAddedEvent to lodgingLogic. Multi-day adds join the day
 * numbers into one hyphenated string for a batch endpoint, while a single day goes through the
 * per-day endpoint. The injected lateinit fields must be set before any method runs, or reading
 * them throws UninitializedPropertyAccessException.
 */
package logic

import app.analytics3.Analytics
import api.FlightApi
import api.TripCompanionApi
import api.TripPlanApi
import com.telretec.triple.api.model.request.CustomPoi
import com.telretec.triple.api.model.request.MemoRequest
import com.telretec.triple.api.model.request.TripPlanItemListRequest
import com.telretec.triple.api.model.request.TripPlanItemRequest
import com.telretec.triple.api.model.request.TripPlanItemType
import com.telretec.triple.api.model.request.TripPlanListRequest
import com.telretec.triple.api.model.request.TripPlanPoiRecommendationRequest
import com.telretec.triple.api.model.request.TripPlanRequest
import com.telretec.triple.api.model.request.TripSortDayPlansRequest
import com.telretec.triple.api.model.request.TripUpdateRequest
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.LodgingType
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Plan
import com.telretec.triple.api.model.response.PlanType
import com.telretec.triple.api.model.response.TripInvitation
import com.telretec.triple.api.model.response.TripJoinable
import com.telretec.triple.api.model.response.TripPlan
import com.telretec.triple.api.model.response.TripPlanPoiRecommendation
import com.telretec.triple.api.model.response.TripPlansSharing
import com.telretec.triple.api.model.response.User
import app.event.PoiAddedEvent
import javax.inject.Inject
import app.place.model.PoiItem
import app.logic.LodgingLogic
import app.logic.TripMemo
import app.logic.PlanMemoParam
import app.logic.FlightMemoParam
import trip.repository.TripRepository
import app.spot.ListItem
import app.analytics4.TripPlanAddEvent
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class TripPlanLogic {
    /**
     * Main trip server API; most methods here are thin calls on it.
     */
    @Inject
    lateinit var plan: TripPlanApi

    @Inject
    lateinit var flight: FlightApi

    @Inject
    lateinit var lodgingLogic: LodgingLogic

    @Inject
    lateinit var companion: TripCompanionApi

    @Inject
    lateinit var tripRepository: TripRepository

    suspend fun fetchTripPlanSummary(
        tripId: String,
    ): TripPlan {
        return plan.getTripPlanOverview(
            tripId = tripId,
        )
    }

    suspend fun fetchTripPlan(
        tripId: String,
        day: Int,
    ): TripPlan {
        // Day numbers are 1-based: day 0 or -2 is sent as day 1, while day 3 stays 3.
        val dayVal = if (day >= 1) day else 1

        return plan.getTripDay(
            tripId = tripId,
            day = dayVal,
        )
    }

    suspend fun fetchTripDetail(
        tripId: String,
    ): TripPlan {
        return plan.getTripPlan(
            tripId = tripId,
        )
    }

    suspend fun addMemo(
        tripId: String,
        day: Int,
        memo: String,
        photoIds: List<String>?,
    ): Plan {
        // photoIds reaches the request as given, possibly null, whereas applyPlanEdit substitutes
        // an empty list.
        val request = TripPlanRequest.createMemo(memo, photoIds)

        val result = plan.createMemoPlan(
            tripId = tripId,
            day = day,
            tripPlanRequest = request,
        )

        // Tracking happens only after the server call returns, so a failed createMemoPlan sends no
        // event.
        Analytics.track(
            event = TripPlanAddEvent(
                tripId = tripId,
                type = PlanType.MEMO,
            )
        )

        return result
    }

    suspend fun addPoiPlan(
        tripId: String,
        day: Int,
        poi: POI
    ): Plan {
        // Unlike addNewCustomPoiPlan, this path sends no analytics event and no lodging
        // notification, even for a hotel POI.
        val request = TripPlanRequest.createPOI(poi.id)

        return plan.createPoiPlan(
            tripId = tripId,
            day = day,
            tripPlanRequest = request
        )
    }

    suspend fun addPoiPlanByPeriod(
        tripId: String,
        dayArray: Array<Int>,
        poi: POI,
    ): List<Plan> {
        // One day uses the per-day endpoint and wraps its single Plan in a list; more days are
        // joined, e.g. [2, 3, 4] becomes "2-3-4". An empty array takes the else branch with an
        // empty string.
        return if (dayArray.size == 1) {
            listOf(
                plan.createPoiPlan(
                    tripId = tripId,
                    day = dayArray.first(),
                    tripPlanRequest = TripPlanRequest.createPOI(poi.id),
                )
            )
        } else {
            val dayList = dayArray.joinToString(separator = "-")

            plan.createPoiPlans(
                tripId = tripId,
                days = dayList,
                tripPlanRequest = TripPlanRequest.createPOI(poi.id),
            )
        }
    }

    suspend fun addNewCustomPoiPlan(
        tripId: String,
        day: Int,
        customPoi: CustomPoi
    ): Plan {
        val request = TripPlanRequest.createNewCustomPoi(customPoi)

        val result = plan.createCustomPoiPlan(
            tripId = tripId,
            day = day,
            tripPlanRequest = request
        )

        Analytics.track(
            event = TripPlanAddEvent(
                tripId = tripId,
                type = PlanType.CUSTOM_POI,
            )
        )

        notifyCustomPoiHotelPlan(listOf(result))

        return result
    }

    suspend fun addCustomPoiPlanByPeriod(
        tripId: String,
        dayArray: Array<Int>,
        poi: CustomPoi
    ): List<Plan> {
        // The single-day path delegates to addNewCustomPoiPlan and so gets its analytics and hotel
        // notification; the multi-day batch path sends neither.
        return if (dayArray.size == 1) {
            listOf(
                addNewCustomPoiPlan(
                    tripId = tripId,
                    day = dayArray[0],
                    customPoi = poi,
                )
            )
        } else {
            val dayList = dayArray.joinToString(separator = "-")

            return plan.createCustomPoiPlans(
                tripId = tripId,
                days = dayList,
                tripPlanRequest = TripPlanRequest.createNewCustomPoi(poi)
            )
        }
    }

    suspend fun addPlanBySearchPois(
        tripId: String,
        day: Int,
        poiList: List<ListItem.PoiItem>
    ): List<Plan> {
        // Requests follow poiList order, but items without a usable id are skipped, so there can
        // be fewer requests than input items.
        val requestPlans = mutableListOf<TripPlanRequest>()

        poiList.forEach {
            // Branch order matters because when takes the first match: lodgingType is checked
            // before poiId, so a CUSTOM_POI or POI_HOTEL item whose id is null is dropped instead
            // of falling through to the poiId or placeId branches.
            when {
                it.lodgingType == LodgingType.RESERVED_HOTEL -> {
                    val poiId = it.poiId
                    // A reserved hotel with a known poiId is added as an ordinary POI; without one
                    // it is added by its lodgingId.
                    if (poiId != null) {
                        requestPlans.add(TripPlanRequest.createPOI(poiId))
                    } else {
                        requestPlans.add(TripPlanRequest.createMyHotel(it.lodgingId))
                    }
                }
                it.lodgingType == LodgingType.CUSTOM_POI -> {
                    it.lodgingId?.let { customPoiId ->
                        requestPlans.add(TripPlanRequest.createCustomPoi(customPoiId))
                    }
                }
                it.lodgingType == LodgingType.POI_HOTEL -> {
                    it.poiId?.let { poiId ->
                        requestPlans.add(TripPlanRequest.createPOI(poiId))
                    }
                }
                it.poiId != null -> {
                    requestPlans.add(TripPlanRequest.createPOI(it.poiId!!))
                }
                // An item with no poiId but a placeId is added as a custom POI keyed by that
                // placeId.
                it.placeId != null -> {
                    requestPlans.add(TripPlanRequest.createCustomPoi(it.placeId!!))
                }
                else -> {
                    // NOP
                }
            }
        }

        val result = plan.createDayPlans(
            tripId = tripId,
            day = day,
            tripPlanList = TripPlanListRequest(
                pois = requestPlans
            )
        )

        // Events are per input item, not per created plan: RESERVED_HOTEL always logs MY_HOTEL
        // even when its request was built as a POI; any other item with a poiId, including
        // CUSTOM_POI or POI_HOTEL lodgings, logs POI; placeId-only items log nothing.
        poiList.forEach {
            when {
                it.lodgingType == LodgingType.RESERVED_HOTEL -> {
                    Analytics.track(
                        event = TripPlanAddEvent(
                            tripId = tripId,
                            type = PlanType.MY_HOTEL,
                        )
                    )
                }
                it.poiId != null -> {
                    Analytics.track(
                        event = TripPlanAddEvent(
                            tripId = tripId,
                            type = PlanType.POI,
                        )
                    )
                }
                else -> {
                    // NOP
                }
            }
        }

        // Only the first hotel POI among the returned plans triggers a lodging notification.
        notifyPoiHotelPlan(result)

        return result
    }

    suspend fun addFenviVexToPlanList(
        tripId: String,
        day: Int,
        poiList: List<PoiItem>
    ): List<Plan> {
        val requestPlans = mutableListOf<TripPlanRequest>()

        poiList.forEach {
            // TriplePoi ids become POI requests and MyPlace ids become custom POI requests; any
            // other subtype is left out of the request.
            when (it) {
                is PoiItem.TriplePoi -> {
                    requestPlans.add(TripPlanRequest.createPOI(it.id))
                }
                is PoiItem.MyPlace -> {
                    requestPlans.add(TripPlanRequest.createCustomPoi(it.id))
                }
                else -> {}
            }
        }

        val result = plan.createDayPlans(
            tripId = tripId,
            day = day,
            tripPlanList = TripPlanListRequest(
                pois = requestPlans
            )
        )

        // Only TriplePoi items are tracked, so MyPlace additions produce no analytics event.
        poiList.forEach {
            when (it) {
                is PoiItem.TriplePoi -> {
                    Analytics.track(
                        event = TripPlanAddEvent(
                            tripId = tripId,
                            type = PlanType.POI,
                        )
                    )
                }
                else -> {}
            }
        }

        notifyPoiHotelPlan(result)

        return result
    }

    suspend fun deletePlan(
        tripId: String,
        planId: Long
    ) {
        plan.deletePlan(
            tripId = tripId,
            planId = planId,
        )
    }

    suspend fun replacePlanItems(
        tripId: String,
        day: Int,
        items: List<TripPlanItemRequest>,
    ): List<Plan> {
        // Items are forwarded unchanged in one request, and the server's returned plans are passed
        // back as is.
        return plan.createItemPlans(
            tripId = tripId,
            day = day,
            tripPlanList = TripPlanItemListRequest(
                items = items
            )
        )
    }

    /**
     * Adds a reserved item (its order as bookingId) on the trip day that planDate falls on; a trip
     * without dates or a date before its start gives day 1, as fetchTripPlan clamps.
     */
    suspend fun addReservationToTripPlan(
        tripId: String,
        itemType: TripPlanItemType,
        itemId: String,
        orderId: String,
        planDate: LocalDate,
    ): List<Plan> {
        // Reads the full trip only for its start date, so every call makes one extra request
        // before the create.
        val startDate = plan.getTripPlan(tripId).trip.startDate
        // between() counts whole days from startDate, e.g. a planDate two days after the start
        // gives 2 + 1 = day 3; one day before gives 0, which coerceAtLeast below raises to 1.
        val day = startDate?.let { ChronoUnit.DAYS.between(it, planDate).toInt() + 1 } ?: 1

        // Arguments are positional here, so they must stay in createItemPlans' order: trip, day,
        // item list.
        return plan.createItemPlans(
            tripId,
            day.coerceAtLeast(1),
            TripPlanItemListRequest(TripPlanItemRequest(itemType, itemId, orderId)),
        )
    }

    suspend fun fetchTripInvitation(tripId: String): TripInvitation {
        return companion.getTripInvitation(tripId)
    }

    suspend fun fetchTripJoinable(code: String): TripJoinable {
        return companion.getTripJoinable(code)
    }

    suspend fun fetchInvitationCount(code: String): Int {
        return companion.getTripMemberCount(code)
    }

    suspend fun fetchTripMembers(tripId: String): List<User> {
        return companion.getTripMembers(tripId)
    }

    suspend fun acceptTripInvitation(code: String) {
        companion.acceptTripInvitation(
            invitationCode = code
        )

        // The local trip store is refreshed only after the server accepts; an exception from the
        // accept call skips it.
        tripRepository.saveTripsToDb()
    }

    suspend fun updateTripPlans(
        tripId: String,
        deleteIds: List<Long>,
        orderIds: List<Long>,
        days: List<Int>,
    ) {
        // Deletions, ordering and day numbers go to the server in one request; the three lists are
        // not checked against each other here.
        plan.updateTrip(
            tripId = tripId,
            tripUpdateRequest = TripUpdateRequest(
                deleteIds = deleteIds,
                orderIds = orderIds,
                days = days,
            ),
        )
    }

    /**
     * Non-POI plans are skipped via return@forEach, while the bare return below exits the whole
     * function, because forEach is inline, so at most one PoiAddedEvent is sent.
     */
    private fun notifyPoiHotelPlan(plans: List<Plan>) {
        plans.forEach { item ->
            if (item.type != PlanType.POI) {
                return@forEach
            }

            // The nullable cast throws ClassCastException if the source is non-null and not a POI;
            // a null source or null content simply fails the hotel check.
            if ((item.content?.source as POI?)?.type == DocumentType.HOTEL) {
                lodgingLogic.notifyEvent(PoiAddedEvent(item.content?.source as POI?))
                return
            }
        }
    }

    /**
     * Same first-match-only pattern as notifyPoiHotelPlan, but the hotel check reads content.type
     * rather than the source's own type.
     */
    private fun notifyCustomPoiHotelPlan(plans: List<Plan>) {
        plans.forEach { item ->
            if (item.type != PlanType.CUSTOM_POI) {
                return@forEach
            }

            if (item.content?.type == DocumentType.HOTEL) {
                // The source is still passed through a nullable POI cast, so the event may carry
                // null when the content has no source.
                lodgingLogic.notifyEvent(PoiAddedEvent(item.content?.source as POI?))
                return
            }
        }
    }

    suspend fun fetchTripPlansSharing(
        tripId: String,
    ): TripPlansSharing {
        return plan.getTripPlansSharing(tripId)
    }

    /**
     * The server returns the day's plans reordered by its shortest-path sort of the given plan
     * ids; nothing is reordered locally.
     */
    suspend fun sortDayPlans(tripId: String, day: Int, planIds: List<String>): List<Plan> {
        return plan.getShortestPathPlans(
            tripId = tripId,
            day = day,
            sortByShortestPathRequest = TripSortDayPlansRequest(planIds)
        )
    }

    suspend fun applyPlanEdit(param: TripMemo) {
        // Plan memos go through the trip API keyed by trip and plan; flight memos go through the
        // flight API keyed only by scheduleId. Null photoIds become an empty list in both.
        when (param) {
            is PlanMemoParam -> {
                plan.updatePlanMemo(
                    tripId = param.tripId,
                    planId = param.planId,
                    tripPlanRequest = TripPlanRequest.createMemo(
                        memo = param.memo,
                        photoIds = param.photoIds ?: emptyList(),
                    )
                )
            }
            is FlightMemoParam -> {
                flight.updateFlightMemo(
                    scheduleId = param.scheduleId,
                    flightMemoRequest = MemoRequest(
                        memo = param.memo,
                        attachments = param.photoIds ?: emptyList()
                    )
                )
            }
        }
    }

    suspend fun updatePlanTime(
        tripId: String,
        planId: Long,
        time: String?
    ) {
        // The time string is passed as given, including null.
        plan.updatePlanTime(
            tripId = tripId,
            planId = planId,
            tripPlanRequest = TripPlanRequest.createTime(
                time = time
            )
        )
    }

    suspend fun fetchPoiRecommendation(
        tripId: String,
        day: Int,
        latitude: Double?, longitude: Double?,
        size: Int,
    ): TripPlanPoiRecommendation {
        // size is sent as the request's max field; null coordinates are passed through unchanged.
        return plan.recommendPoisForDay(
            tripId = tripId,
            day = day,
            tripPlanPoiRecommendationRequest = TripPlanPoiRecommendationRequest(
                latitude = latitude,
                longitude = longitude,
                max = size,
            )
        )
    }
}
