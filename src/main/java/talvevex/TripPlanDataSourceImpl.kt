/*
 * Connects the trip-plan screen's repository calls to the app's logic objects. Most methods pass
 * their arguments straight through and return the result unchanged. A few shape the input first: a
 * Trip is reduced to its id, a start and end date become day indexes through
 * TripHelper.getDayIndexes, and a zone string is wrapped as a ZoneId. getTripAndDestination is the
 * only method that chains two lookups, feeding the trip it finds into the destination lookup. No
 * field is written after construction, so calls may come in any order.
 */
package talvevex

import app.config.Destination
import app.config.DestinationId
import app.config.TripHelper
import app.logic.DestinationLogic
import app.logic.GeotagLogic
import logic.ItineraryLogic
import app.logic.MainMenuBadgeLogic
import app.logic.TooltipLogic
import app.logic.TripLogic
import logic.TripPlanLogic
import app.logic.TripleConfig
import app.memo.MemoAttachmentLogic
import app.place.model.PoiItem
import app.spot.ListItem
import app.trip.model2.Attachment
import com.telretec.triple.api.model.request.CustomPoi
import com.telretec.triple.api.model.request.ItineraryCreateRequest
import com.telretec.triple.api.model.response.DraftItinerary
import com.telretec.triple.api.model.response.Geotag
import com.telretec.triple.api.model.response.ItineraryStatusInfo
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Plan
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripPlan
import com.telretec.triple.api.model.response.TripPreferenceGroup
import com.telretec.triple.api.model.response.TripPreferenceKey
import com.telretec.triple.api.model.response.TripToRegisterStatus
import com.telretec.triple.api.model.response.User
import com.telretec.triple.api.model.response.ZoneId
import com.telretec.triple.pref.UserPref
import java.util.Date

/**
 * Implements TalveVexRepository by handing each call to one of the injected logic objects. It
 * keeps no state of its own, so results and failures are whatever those objects return or throw.
 */
class TripPlanDataSourceImpl(
    private val tripleConfig: TripleConfig,
    private val tooltipLogic: TooltipLogic,
    private val userPref: UserPref,
    private val destinationLogic: DestinationLogic,
    private val tripLogic: TripLogic,
    private val tripPlanLogic: TripPlanLogic,
    private val itineraryLogic: ItineraryLogic,
    private val memoAttachmentLogic: MemoAttachmentLogic,
    private val mainMenuBadgeLogic: MainMenuBadgeLogic,
    private val geotagLogic: GeotagLogic
): TalveVexRepository {

    override fun shouldShowSharedMenuBadge(): Boolean {
        return tooltipLogic.shouldShowSharedMenuBadge()
    }

    override suspend fun getRegisterStatus(tripId: String): TripToRegisterStatus {
        return tripLogic.getTripRegisterStatus(tripId)
    }

    override suspend fun getTripUsers(tripId: String): List<User> {
        return tripPlanLogic.fetchTripMembers(tripId)
    }

    override suspend fun getTripPlan(tripId: String): TripPlan {
        return tripPlanLogic.fetchTripPlanSummary(tripId)
    }

    override suspend fun deletePlan(tripId: String, planId: Long) {
        return tripPlanLogic.deletePlan(tripId, planId)
    }

    /**
     * The answer comes from the main-menu badge state, not from a query for drafts, so it is true
     * exactly when mainMenuBadgeLogic.hasMenuBadge reports a badge.
     */
    override suspend fun hasDraft(): Boolean {
        return mainMenuBadgeLogic.hasMenuBadge()
    }

    override suspend fun getPlans(
        tripId: String,
        day: Int,
        planIds: List<String>
    ): List<Plan> {
        // planIds is passed in the caller's order together with the day, and the returned list
        // keeps whatever order sortDayPlans produces.
        return tripPlanLogic.sortDayPlans(tripId, day, planIds)
    }

    override suspend fun uploadAttachments(attachments: List<Attachment>?): List<String> {
        // The upload limit is taken from tripleConfig.maxReviewImagePixelSize, not from the caller. A null
        // attachments list is passed on unchanged.
        return memoAttachmentLogic.uploadTripMemoAttachments(attachments, tripleConfig.maxReviewImagePixelSize)
    }

    override suspend fun updateTrip(trip: Trip) {
        // Nothing is returned, so the caller cannot see the outcome of the update other than by an
        // exception.
        tripLogic.publishTripUpdated(trip)
    }

    override suspend fun getDraftItinerary(trip: Trip): DraftItinerary {
        // Only the trip id goes into the request, so other fields of the given Trip have no effect
        // on the draft that is created.
        return itineraryLogic.create(ItineraryCreateRequest(trip.id))
    }

    override suspend fun createPlansFromPoi(
        trip: Trip,
        poi: POI,
        startDate: Date,
        endDate: Date
    ): List<Plan> {
        // The date range is first turned into the trip's day indexes, and then a single call adds
        // the POI for all of those days, so the returned plans match those indexes.
        return tripPlanLogic.addPoiPlanByPeriod(
            trip.id,
            TripHelper.getDayIndexes(trip, startDate, endDate),
            poi
        )
    }

    override suspend fun createCustomPlan(tripId: String, day: Int, customPoi: CustomPoi): Plan {
        return tripPlanLogic.addNewCustomPoiPlan(tripId, day, customPoi)
    }

    override suspend fun reorderPlans(
        tripId: String,
        deleteIds: List<Long>,
        orderIds: List<Long>,
        days: List<Int>
    ) {
        // The delete ids, the new order and the affected days go together in one call, so their
        // meaning relative to one another is set by updateTripPlans.
        return tripPlanLogic.updateTripPlans(tripId, deleteIds, orderIds, days)
    }

    override suspend fun getGeotags(geotagIds: List<String>): List<Geotag> {
        return geotagLogic.getGeotags4(geotagIds)
    }

    override suspend fun getPreferences(tripId: String): Map<TripPreferenceKey, TripPreferenceGroup> {
        return tripLogic.getTripPreferenceGroup(tripId)
    }

    override suspend fun getDestination(zoneId: String?, regionId: String?): Destination {
        // The nullable zone string is wrapped with ZoneId.of before the lookup, while regionId is
        // passed on unchanged.
        return destinationLogic.getDestinationForZone(ZoneId.of(zoneId), regionId)
    }

    override suspend fun getTripAndDestination(destinationId: DestinationId?, tripId: String?): Pair<Trip?, Destination> {
        // The trip must be looked up first, because the destination lookup takes that result,
        // which may be null, together with destinationId.
        val trip = tripLogic.findTripForDestination(tripId, destinationId)
        val destination = destinationLogic.getDestinationForTrip(trip, destinationId)
        return trip to destination
    }

    override suspend fun updateTripTitle(tripId: String, tripTitle: String) {
        return tripLogic.setTripTitle(tripId, tripTitle)
    }

    override suspend fun addPoiItemPlans(tripId: String, day: Int, poiList: List<ListItem.PoiItem>): List<Plan> {
        return tripPlanLogic.addPlanBySearchPois(tripId, day, poiList)
    }

    override suspend fun createCustomPoiPlans(
        trip: Trip,
        customPoi: CustomPoi,
        startDate: Date,
        endDate: Date
    ): List<Plan> {
        // Works like createPlansFromPoi, but a custom POI is placed on each day index derived from
        // the date range.
        return tripPlanLogic.addCustomPoiPlanByPeriod(
            trip.id,
            TripHelper.getDayIndexes(trip, startDate, endDate),
            customPoi
        )
    }

    override suspend fun getItineraryStatus(tripId: String): ItineraryStatusInfo? {
        return tripLogic.getItineraryStatus(tripId)
    }

    override suspend fun addPlacePlans(tripId: String, day: Int, poiList: List<PoiItem>): List<Plan> {
        // The arguments are passed by name to addFenviVexToPlanList, so reordering its parameters
        // cannot silently swap tripId and day.
        return tripPlanLogic.addFenviVexToPlanList(tripId = tripId,
            day = day,
            poiList = poiList)
    }
    override suspend fun createTrip(tripId: String, tripTitle: String): Trip {
        // The new trip is a clone of the trip named by tripId under the given title, not an empty
        // trip.
        return tripLogic.cloneTrip(tripId, tripTitle)
    }

    override suspend fun addMemoPlan(
        tripId: String,
        day: Int,
        memo: String,
        photoIds: List<String>?
    ): Plan {
        // photoIds may be null and is passed on unchanged together with the memo text.
        return tripPlanLogic.addMemo(tripId, day, memo, photoIds)
    }
}
