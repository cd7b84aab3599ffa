/*
 * Coordinates trips between remote trip APIs, local persistence, analytics and two in-app event
 * buses. Mutating calls such as add, delete, updateSchedule and updateDestination follow one
 * order: remote call first, then an event on tripEventBus, then analytics, then
 * tripRepository.saveTripsToDb. Lookups either open a trip by id or resolve one from geotags
 * through createUpcomingGeotag, and getTrip records the opened id as the "recent_viewed_trip" user
 * action. The top-level Flow extensions let subscribers react to TripEvent values and keep only
 * the events that concern a given trip id.
 */
package app.logic

import android.app.Activity
import android.location.Location
import api.HolidayService
import api.PlacesService
import api.TripApi
import api.TripPreferenceApi
import app.R
import app.config.DestinationId
import app.config.namedGeotag
import logic.ItineraryLogic
import app.entity.UserActionEntity
import app.event.GenericEventBus
import app.event.TripEventBus
import app.event3.KeyedPayload
import app.event3.TripEvent
import app.feature.image.CommonAlertDialog
import app.persistence.UserActionRepository
import trip.repository.TripRepository
import com.telretec.triple.api.model.request.TripGeotagRequest
import com.telretec.triple.api.model.request.TripPreferencesRequest
import com.telretec.triple.api.model.request.TripRequest
import com.telretec.triple.api.model.request.TripScheduleRequest
import com.telretec.triple.api.model.request.TripTitleRequest
import com.telretec.triple.api.model.response.CurrencyExchangeRates
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.ItineraryStatusInfo
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Paginated
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripPreference
import com.telretec.triple.api.model.response.TripPreferenceGroup
import com.telretec.triple.api.model.response.TripPreferenceKey
import com.telretec.triple.api.model.response.TripToRegisterStatus
import com.telretec.triple.util.DateUtil
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TripLogic @Inject constructor() {

    @Inject
    lateinit var trip: TripApi

    @Inject
    lateinit var tripStore: PlacesService

    @Inject
    lateinit var preference: TripPreferenceApi

    @Inject
    lateinit var tripRepository: TripRepository

    @Inject
    lateinit var tripDestinationHistoryLogic: TripDestinationHistoryLogic

    @Inject
    lateinit var calendar: HolidayService

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var geotagLogic: GeotagLogic

    @Inject
    lateinit var locationLogic: LocationLogic

    @Inject
    lateinit var itineraryLogic: ItineraryLogic

    @Inject
    lateinit var tripEventBus: TripEventBus

    @Inject
    lateinit var keyValueEventBus: GenericEventBus

    @Inject
    lateinit var userActionRepository: UserActionRepository

    /**
     * The SupervisorJob means a failed fire-and-forget launch, such as trackTripSelection, does
     * not cancel the other coroutines in this scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Counts both endpoints, so a day difference of 2 gives 3 days; a trip missing either date
     * counts as 0.
     */
    private fun countDays(trip: Trip): Int {
        val start = trip.startDate
        val end = trip.endDate
        if (start != null && end != null) {
            return (DateUtil.daysBetweenDates(start, end) + 1L).toInt()
        }
        return 0
    }

    /**
     * Publishes Changed with no expected default id, then picks the analytics event:
     * logTripPeriod, which includes the trip id, for a default trip, otherwise logTripDates;
     * absent dates are logged as empty strings.
     */
    private suspend fun onTripUpdated(hasBeenDefaultTrip: Boolean, trip: Trip) {
        publishTripUpdated(trip)

        val startDate = trip.startDate?.toString().orEmpty()
        val endDate = trip.endDate?.toString().orEmpty()
        val days = countDays(trip)
        when {
            hasBeenDefaultTrip -> analytics.logTripPeriod(trip.zoneId?.value, trip.regionId, trip.id, days, startDate, endDate)
            else -> analytics.logTripDates(trip.zoneId?.value, trip.regionId, days, startDate, endDate)
        }
        tripRepository.saveTripsToDb()
    }

    /**
     * Lazy, so tripEventBus is read on first access of eventFlow, which must come after injection
     * has filled the lateinit field.
     */
    private val lazyEventFlow = lazy(::createEventFlow)

    val eventFlow by lazyEventFlow

    private fun createEventFlow(): Flow<TripEvent> {
        return tripEventBus.flow
    }

    private suspend fun updateTripPreference(tripId: String, key: TripPreferenceKey, preferences: List<TripPreference>) {
        preference.updatePreference(tripId, key, TripPreferencesRequest(preferences))
    }

    /**
     * Reads the action that getTrip writes on every fetch and delete clears, so this returns null
     * after a delete until another trip is opened.
     */
    suspend fun getRecentViewedTripId(): String? {
        val userAction = userActionRepository.getUserAction("recent_viewed_trip")
        return userAction?.tripId
    }

    /**
     * Null geotag or location fields are passed as null query values rather than rejected.
     */
    suspend fun getStatusMessage(tripId: String, geotag: NamedGeotag?, location: Location?): String {
        return trip.getStatusMessage(
                tripId = tripId,
                geotagId = geotag?.id,
                geotagType = geotag?.type,
                latitude = location?.latitude,
                longitude = location?.longitude
        ).statusMessage
    }

    /**
     * Throws IllegalArgumentException when both arguments are null. With a destination, the
     * resolved trip is kept only if one of its geotag ids equals destinationId.key; otherwise a
     * second request resolves a trip for that single geotag.
     */
    suspend fun getTripByDestination(destinationId: DestinationId?, tripId: String?): Trip {
        require(!(tripId == null && destinationId == null)) { "tripId and destinationId must not both be null" }
        val foundTrip = findTripForDestination(tripId, destinationId)
        if (destinationId == null) {
            return foundTrip
        }
        val geotags = foundTrip.geotags
        if (!geotags.isNullOrEmpty()) {
            val iterator = geotags.orEmpty().iterator()
            while (iterator.hasNext()) {
                if (iterator.next().id == destinationId.key) {
                    return foundTrip
                }
            }
        }
        val namedGeos = destinationId.namedGeotag
        val tripGeotagRequest = TripGeotagRequest(listOf(namedGeos))
        return fetchTripByGeotagRequest(tripGeotagRequest)
    }

    /**
     * One request per TripPreferenceKey, run one after another in entry order; any failure aborts
     * the whole map.
     */
    suspend fun getTripPreferenceGroup(tripId: String): Map<TripPreferenceKey, TripPreferenceGroup> {
        return TripPreferenceKey.entries.associateWith {
            preference.getTripPreferenceGroup(tripId, it)
        }
    }

    suspend fun getAllTripPreferenceGroups(): Map<TripPreferenceKey, TripPreferenceGroup> {
        return TripPreferenceKey.entries.associateWith {
            preference.getPreferenceGroup(it)
        }
    }

    /**
     * Each access builds a new filtered flow; the key must match the one used in
     * publishTripTitleChange, and a payload under that key of another type throws
     * ClassCastException in map.
     */
    val tripTitleFlow: Flow<TripTitleEventModel>
        get() {
            return keyValueEventBus.flow
                .filter { it.key == "tripTitleChange" }
                .map { it.value as TripTitleEventModel }
        }

    suspend fun getTripRegisterStatus(tripId: String): TripToRegisterStatus {
        return trip.checkRegisterStatus(tripId)
    }

    /**
     * Sends only each geotag's id and type, dropping names to keep the request small.
     */
    suspend fun getTripsByGeotags(geotags: List<NamedGeotag>, page: Int?, size: Int?): Paginated<Trip> {
        val lightWeightGeoTags = geotags.map { geotag ->
            NamedGeotag(
                    id = geotag.id,
                    names = null,
                    type = geotag.type
            )
        }
        val tripGeoTagRequest = TripGeotagRequest(lightWeightGeoTags)
        return trip.getTripsContainingGeotag(tripGeoTagRequest, page, size)
    }

    suspend fun fetchTripByGeotagRequest(tripGeotagRequest: TripGeotagRequest): Trip {
        return trip.createUpcomingGeotag(tripGeotagRequest)
    }

    suspend fun getTripPage(page: Int?, size: Int?): Paginated<Trip> {
        return trip.getUpcomingTrips(page, size)
    }

    /**
     * Null id gives false. A trip with an empty geotag list, or a null one, gives true; otherwise
     * each geotag is looked up and the first whose country code differs from Locale.KOREA's,
     * ignoring case, returns false. Calling this also records the trip as recently viewed through
     * getTrip.
     */
    suspend fun isDomestic(tripId: String?): Boolean {
        if (tripId != null) {
            val trip = getTrip(tripId)
            val geotags = trip.geotags
            if (geotags != null && geotags.isEmpty()) {
                return true
            }
            geotags.orEmpty().forEach { tripGeotag ->
                if (!geotagLogic.getGeotag2(tripGeotag.id).countryCode.equals(Locale.KOREA.country, ignoreCase = true)) return false
            }

            return true
        } else {
            return false
        }
    }

    suspend fun getTrips(page: Int?, size: Int): Paginated<Trip> {
        return trip.listTrips(page, size)
    }

    /**
     * Returns null when there is no activity, the activity is finishing, or the trip is null, so
     * callers skip the dialog.
     */
    fun buildDialog(activity: Activity?, trip: Trip?): CommonAlertDialog? {
        if (activity == null || activity.isFinishing || trip == null) {
            return null
        }

        val message = activity.getString(R.string.itinerary_unstar_confirm_description)
        return CommonAlertDialog(activity).setMessage(message)
    }

    /**
     * Fire-and-forget: the empty handler swallows any failure of selectTrip, and the caller never
     * learns the result.
     */
    fun trackTripSelection(type: String, tripId: String) {
        coroutineScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            trip.selectTrip(tripId, type)
        }
    }

    /**
     * expectedDefaultTripId lets tripIdFilter pass this event to subscribers watching the default
     * trip that the new trip is expected to replace.
     */
    suspend fun publishTripAdded(trip: Trip, expectedDefaultTripId: String? = null) {
        tripEventBus.send(
                TripEvent.Added(trip, expectedDefaultTripId)
        )
    }

    suspend fun publishTripUpdated(trip: Trip, expectedDefaultTripId: String? = null) {
        tripEventBus.send(
                TripEvent.Changed(trip, expectedDefaultTripId)
        )
    }

    suspend fun publishTripDeleted(deletedTripId: String) {

        tripEventBus.send(
                TripEvent.Deleted(deletedTripId)
        )
    }

    suspend fun publishTripJoined(trip: Trip) {
        tripEventBus.send(
                TripEvent.Joined(trip)
        )
    }

    /**
     * Goes through the generic key-value bus, not tripEventBus, so only tripTitleFlow collectors
     * see it.
     */
    suspend fun publishTripTitleChange(tripId: String, tripTitle: String) {
        keyValueEventBus.send(
                KeyedPayload(
                        "tripTitleChange", TripTitleEventModel(tripId, tripTitle)
                )
        )
    }

    /**
     * The event is sent only after the remote update returns; if it throws, no title change is
     * published.
     */
    suspend fun setTripTitle(tripId: String, tripTitle: String) {
        trip.updateTripTitle(tripId, TripTitleRequest(tripTitle))
        publishTripTitleChange(tripId, tripTitle)
    }

    /**
     * Does nothing when buildDialog returns null; the negative button only closes the dialog.
     */
    fun showConfirmDialog(activity: Activity?, trip: Trip, positiveCallback: () -> Unit) {
        val dialog = buildDialog(activity, trip) ?: return

        dialog.setPositiveButtonCallback(R.string.itinerary_unstar_confirm) { positiveCallback() }
        dialog.setNegativeButtonCallback(R.string.common_cancel) { }
        dialog.create()
    }

    /**
     * Resolves the current default trip before creating, and keeps its id only when that trip is
     * marked uncertain. Because tripId is null, findTripByGeotagsOrId always goes through
     * createUpcomingGeotag here. The Added event is sent before analytics and the database save.
     */
    suspend fun add(request: TripRequest): Trip {
        val defaultTripId = findTripByGeotagsOrId(request.geotags, null)
                .takeIf { it.uncertain == true }
                ?.id

        val tripResponse = trip.createTrip(request)
        publishTripAdded(
                trip = tripResponse,
                expectedDefaultTripId = defaultTripId
        )

        analytics.logTripPeriod(
                zoneId = request.getZoneId()?.value,
                regionId = request.getRegionId(),
                tripId = tripResponse.id,
                period = countDays(tripResponse),
                startDate = request.startDate,
                endDate = request.endDate
        )

        tripRepository.saveTripsToDb()
        return tripResponse
    }

    suspend fun cloneTrip(tripId: String, tripTitle: String): Trip {
        return trip.cloneTrip(tripId, TripTitleRequest(tripTitle))
    }

    /**
     * The analytics call runs immediately and does not wait for the location check launched above
     * it.
     */
    fun trackDestination(poiId: String, type: DocumentType?, regionId: String?) {
        if (!regionId.isNullOrBlank()) {
            // Marks the trip as found only when the last known location lies in the region
            CoroutineScope(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }).launch {
                val location = locationLogic.getLastLocation2()
                if (geotagLogic.containsRegion(regionId, location)) {
                    trip.markTripFound(poiId)
                }
            }
        }
        analytics.logGetDirections(poiId, type, regionId)
    }

    /**
     * The remote delete comes first; if it throws, no event, analytics, database or history change
     * happens. The recent-viewed action is cleared whichever trip it pointed at.
     */
    suspend fun delete(trip: Trip) {
        this.trip.deleteTrip(trip.id)
        publishTripDeleted(trip.id)
        analytics.logTripScheduleDeleted(trip.zoneId?.value, trip.regionId)
        tripRepository.saveTripsToDb()
        tripDestinationHistoryLogic.deleteTripHistory(trip)
        userActionRepository.deleteUserAction("recent_viewed_trip")
    }

    /**
     * Reports the result as a non-default trip, so analytics uses logTripDates.
     */
    suspend fun updateDestination(id: String, request: TripGeotagRequest): Trip {
        return trip.updateDestination(id, request).also {
            onTripUpdated(
                    trip = it,
                    hasBeenDefaultTrip = false
            )
        }
    }

    /**
     * Asks for page 0 with size 1 and returns its only entry, or null when nothing matches.
     */
    suspend fun findRelevantTrip(geotags: List<NamedGeotag>): Trip? {
        return getTripsByGeotags(geotags, 0, 1).data.firstOrNull()
    }

    /**
     * isDefaultTrip selects logTripPeriod over logTripDates in onTripUpdated.
     */
    suspend fun updateSchedule(id: String, request: TripScheduleRequest, isDefaultTrip: Boolean): Trip {
        return trip.updateSchedule(id, request).also {
            onTripUpdated(
                    trip = it,
                    hasBeenDefaultTrip = isDefaultTrip
            )
        }
    }

    suspend fun getGeotagTrips(geotag: NamedGeotag?, page: Int, size: Int? = null, sortType: String? = null): Paginated<Trip> {
        return trip.getTrips(
                geotagId = geotag?.id,
                geotagType = geotag?.type,
                page = page,
                size = size,
                sortType = sortType
        )
    }

    /**
     * Needs at least two TripPreferenceKey entries, or the indexing throws. Both updates run
     * concurrently; coroutineScope waits for both, and if one fails the other is cancelled and the
     * exception propagates.
     */
    suspend fun updateTripPreferenceGroups(tripId: String, resortPreferences: List<TripPreference>, resortGroupPreferences: List<TripPreference>) {
        coroutineScope {
            listOf(
                    async { updateTripPreference(tripId, TripPreferenceKey.entries[0], resortPreferences) },
                    async { updateTripPreference(tripId, TripPreferenceKey.entries[1], resortGroupPreferences) }
            ).awaitAll()
        }
    }

    /**
     * Each successful fetch overwrites the "recent_viewed_trip" action, which
     * getRecentViewedTripId reads back.
     */
    suspend fun getTrip(id: String): Trip {
        val tripResponse = trip.getTrip(id)
        val userActionEntity = UserActionEntity(
                name = "recent_viewed_trip",
                tripId = tripResponse.id
        )
        userActionRepository.saveUserAction(userActionEntity)
        return tripResponse
    }

    suspend fun getCurrencyExchangeRates(currency: String): CurrencyExchangeRates {
        return trip.getCurrencyExchangeRates(currency)
    }

    suspend fun getItineraryStatus(tripId: String): ItineraryStatusInfo? {
        return itineraryLogic.getMyStatus(tripId)
    }

    /**
     * Same precondition as getTripByDestination; a null destination gives an empty geotag list.
     */
    suspend fun findTripForDestination(tripId: String?, destinationId: DestinationId?): Trip {
        require(!(tripId == null && destinationId == null)) { "tripId and destinationId must not both be null" }
        val geotags = listOfNotNull(destinationId?.namedGeotag)
        return findTripByGeotagsOrId(geotags, tripId)
    }

    suspend fun findTripByGeotagsOrId(geotags: List<NamedGeotag>, tripId: String?): Trip {
        // Only an id accepted by Trip.isActualTrip is fetched directly; a null or rejected id
        // falls back to resolving a trip from the geotags.
        return if (tripId != null && Trip.isActualTrip(tripId)) {
            getTrip(tripId)
        } else {
            val tripGeoTagRequest = TripGeotagRequest(geotags)
            fetchTripByGeotagRequest(tripGeoTagRequest)
        }
    }

    /**
     * Unlike findTripForDestination, returns null instead of throwing when both arguments are
     * null.
     */
    suspend fun findTripForIdOrDestination(tripId: String?, destinationId: DestinationId?): Trip? {
        if (tripId == null && destinationId == null) {
            return null
        }
        return findTripByGeotagsOrId(listOfNotNull(destinationId?.namedGeotag), tripId)
    }

    /**
     * Asks for holidays from 12 months before today to 25 months after, as ISO yyyy-MM-dd strings,
     * and collapses repeated dates into a set.
     */
    suspend fun getPublicHolidayDates(): Collection<String> {
        val startDate = LocalDate.now().minusMonths(12L).format(DateTimeFormatter.ISO_DATE)
        val endDate = LocalDate.now().plusMonths(25L).format(DateTimeFormatter.ISO_DATE)
        return calendar.getHolidays(startDate, endDate).map {
            it.date
        }.toSet()
    }
}

/**
 * Added, Changed and Joined all go to onTripUpdated with the event's trip; Deleted calls
 * onTripDeleted without passing the id. Callbacks run as elements pass, so the flow must still be
 * collected.
 */
fun Flow<TripEvent>.handleTripEvents(
    onTripUpdated: (Trip) -> Unit,
    onTripDeleted: () -> Unit
) = onEach {
    when (it) {
        is TripEvent.Added -> {
            onTripUpdated(it.trip)
        }
        is TripEvent.Changed -> {
            onTripUpdated(it.trip)
        }
        is TripEvent.Deleted -> {
            onTripDeleted()
        }
        is TripEvent.Joined -> {
            onTripUpdated(it.trip)
        }
    }
}

/**
 * Calls tripBlock for each event, so the filter follows whatever trip the caller holds at that
 * moment.
 */
fun Flow<TripEvent>.filterByTrip(tripBlock: () -> Trip?) = tripIdFilter { tripBlock()?.id }

/**
 * tripIdBlock is evaluated per event; a null id drops every event.
 */
fun Flow<TripEvent>.tripIdFilter(tripIdBlock: () -> String?) = filter {
    val tripId = tripIdBlock()

    if (tripId == null) {
        false
    } else when (it) {
        is TripEvent.Added -> {
            // An Added event matches by the expected default id, not by the new trip's own id, so
            // a screen showing default trip d1 receives Added with expectedDefaultTripId d1.
            tripId == it.expectedDefaultTripId
        }
        is TripEvent.Changed -> {
            // 没有 trip 时按预期的默认 trip id 比较
            if (it.trip.status == Trip.TripStatus.NO_TRIP) {
                tripId == it.expectedDefaultTripId
            } else {
                // An ordinary change passes only to subscribers of that exact trip id.
                tripId == it.trip.id
            }
        }
        is TripEvent.Deleted -> {
            // Deleted events carry only an id, so they are matched by that id.
            tripId == it.deletedTripId
        }
        is TripEvent.Joined -> {
            // A join is matched by the joined trip's id, like an ordinary change.
            tripId == it.trip.id
        }
    }
}
