/*
 * Declares data operations on trips: reading plans, users, preferences, geotags and statuses,
 * adding or creating plans, reordering or deleting them, and creating or renaming trips. Trip ids
 * are Strings, while plan ids are Long in deletePlan and reorderPlans but Strings in getPlans.
 */
package talvevex

import app.config.Destination
import app.config.DestinationId
import app.place.model.PoiItem
import app.spot.ListItem
import app.trip.model2.Attachment
import com.telretec.triple.api.model.request.CustomPoi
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
import java.util.Date

/**
 * Every member but shouldShowSharedMenuBadge suspends, so it must be answerable without waiting.
 */
interface TalveVexRepository {
    fun shouldShowSharedMenuBadge(): Boolean

    suspend fun getRegisterStatus(tripId: String): TripToRegisterStatus

    suspend fun getTripUsers(tripId: String): List<User>

    suspend fun getTripPlan(tripId: String): TripPlan

    suspend fun deletePlan(
        tripId: String,
        planId: Long,
    )

    suspend fun hasDraft(): Boolean

    suspend fun getPlans(
        tripId: String,
        day: Int,
        planIds: List<String>,
    ): List<Plan>

    /**
     * A null list is allowed, and the List<String> result has the same type as addMemoPlan's
     * photoIds.
     */
    suspend fun uploadAttachments(attachments: List<Attachment>?): List<String>

    suspend fun updateTrip(trip: Trip)

    suspend fun getDraftItinerary(trip: Trip): DraftItinerary

    suspend fun createPlansFromPoi(
        trip: Trip,
        poi: POI,
        startDate: Date,
        endDate: Date,
    ): List<Plan>

    /**
     * Unlike createCustomPoiPlans, this targets one day of a trip id and yields a single Plan.
     */
    suspend fun createCustomPlan(
        tripId: String,
        day: Int,
        customPoi: CustomPoi,
    ): Plan

    /**
     * One call carries both the ids to delete and the new order, together with a list of days.
     */
    suspend fun reorderPlans(
        tripId: String,
        deleteIds: List<Long>,
        orderIds: List<Long>,
        days: List<Int>,
    )

    suspend fun getGeotags(geotagIds: List<String>): List<Geotag>

    suspend fun getPreferences(tripId: String): Map<TripPreferenceKey, TripPreferenceGroup>

    /**
     * Both ids may be null, but a non-null Destination must still be returned.
     */
    suspend fun getDestination(
        zoneId: String?,
        regionId: String?,
    ): Destination

    /**
     * The trip half of the result may be null, but the destination may not.
     */
    suspend fun getTripAndDestination(
        destinationId: DestinationId?,
        tripId: String?,
    ): Pair<Trip?, Destination>

    suspend fun updateTripTitle(
        tripId: String,
        tripTitle: String,
    )

    /**
     * Same shape as addPlacePlans, but takes ListItem.PoiItem elements instead of PoiItem.
     */
    suspend fun addPoiItemPlans(
        tripId: String,
        day: Int,
        poiList: List<ListItem.PoiItem>,
    ): List<Plan>

    suspend fun createCustomPoiPlans(
        trip: Trip,
        customPoi: CustomPoi,
        startDate: Date,
        endDate: Date,
    ): List<Plan>

    /**
     * May return null, unlike the other single-value getters.
     */
    suspend fun getItineraryStatus(tripId: String): ItineraryStatusInfo?

    suspend fun addPlacePlans(
        tripId: String,
        day: Int,
        poiList: List<PoiItem>,
    ): List<Plan>

    suspend fun addMemoPlan(
        tripId: String,
        day: Int,
        memo: String,
        photoIds: List<String>?,
    ): Plan

    /**
     * The caller supplies the new trip's id rather than receiving one.
     */
    suspend fun createTrip(
        tripId: String,
        tripTitle: String,
    ): Trip
}
