/*
 * Drives the screen for picking a trip to share: it pages trips for the destination id read from
 * the saved state, checks whether a picked trip can be registered, creates draft itineraries and
 * refreshes itinerary statuses. Each result goes into a private MutableLiveData and is exposed
 * through a read-only getter. checkTripStatus goes through handleTripStatus, which posts either
 * the trip to registrationResult or the minimum POI count when registration is not allowed.
 * Fetched register statuses are kept in a weak cache by trip id, so repeated checks can skip the
 * request.
 */
package feature.lounge.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import base.BaseViewModel
import app.checklist.viewmodel.asReadOnly
import app.config.DestinationId
import app.config.destinationId
import com.telretec.triple.R.string as ResourceIds
import app.ext.defaultConfig
import app.feature.item.TripItemViewModel
import app.lounge.SelectTripToSharePagingSource
import app.logic.GeotagLogic
import logic.ItineraryLogic
import app.logic.TripLogic
import app.spot.ResourceText
import com.telretec.triple.api.model.request.ItineraryCreateRequest
import com.telretec.triple.api.model.response.DraftItinerary
import com.telretec.triple.api.model.response.ItineraryStatusInfo
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripToRegisterStatus
import java.util.WeakHashMap
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SelectTripToShareViewModel(
    private val geotagLogic: GeotagLogic,
    private val tripLogic: TripLogic,
    private val itineraryLogic: ItineraryLogic,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Read once from the saved state; it keys both the geotag lookup in init and every paging
     * source.
     */
    private var shareArgs: DestinationId = savedStateHandle.destinationId

    private val errorEventsData = MutableLiveData<ResourceText>()

    val errorEvents: LiveData<ResourceText> get() = errorEventsData

    private val minPoiCountData = MutableLiveData<Int>()

    val minPoiCount: LiveData<Int> get() = minPoiCountData

    private val draftItineraryData = MutableLiveData<DraftItinerary>()

    val draftItinerary: LiveData<DraftItinerary> get() = draftItineraryData.asReadOnly()

    private val registrationResultData = MutableLiveData<Pair<Trip, ItineraryStatusInfo?>>()

    val registrationResult: LiveData<Pair<Trip, ItineraryStatusInfo?>> get() = registrationResultData

    private val itineraryStatusesData = MutableLiveData<List<ItineraryStatusInfo>>()

    val itineraryStatuses: LiveData<List<ItineraryStatusInfo>> get() = itineraryStatusesData

    /**
     * Keys are trip ids; a WeakHashMap may drop an entry once its key string is no longer strongly
     * referenced, and a dropped entry only causes a refetch.
     */
    private val statusCache: WeakHashMap<String, TripToRegisterStatus> = WeakHashMap()

    /**
     * Pager calls this factory for each new source, so every refresh starts from a fresh paging
     * source bound to the same destination id.
     */
    private fun createShareUseCase() = SelectTripToSharePagingSource(
        tripLogic = tripLogic,
        itineraryLogic = itineraryLogic,
        destinationId = shareArgs
    )

    init {
        // Looks up the geotag for the destination key and posts a text built from the
        // ResourceIds.DE string and the geotag's name to errorEvents.
        viewModelScope.launch(launchContext()) {
            val geotag = geotagLogic.getGeotag(shareArgs.key)

            errorEventsData.value = ResourceText(
                ResourceIds.DE,
                geotag.name
            )
        }
    }

    /**
     * Wraps each page item in a TripItemViewModel that carries its itinerary status; cachedIn
     * keeps the loaded pages in viewModelScope, so later collectors reuse them rather than
     * reloading.
     */
    val pagingDataFlow = Pager(PagingConfig.defaultConfig) { createShareUseCase() }
        .flow
        .map {
            it.map { tripWithItineraryStatus ->
                TripItemViewModel(tripWithItineraryStatus.trip).apply {
                    statusInfo.set(tripWithItineraryStatus.itinerary)
                }
            }
        }
        .cachedIn(viewModelScope)

    private fun handleTripStatus(
        trip: Trip,
        itinerary: ItineraryStatusInfo?,
        status: TripToRegisterStatus
    ) {
        if (status.isRegistrableTrip) {
            registrationResultData.value = Pair(
                trip,
                itinerary
            )
        } else {
            minPoiCountData.value = status.minRegistrablePoiCount
        }
    }

    /**
     * A non-null itinerary goes straight to registrationResult; only a trip without one needs a
     * register status, which is taken from the cache or fetched.
     */
    fun checkTripStatus(trip: Trip, itinerary: ItineraryStatusInfo?) {
        if (itinerary == null) {
            val cachedStatus = statusCache[trip.id]

            if (cachedStatus == null) {
                addJob(
                    viewModelScope.launch(launchContext()) {
                        val status = tripLogic.getTripRegisterStatus(trip.id)

                        handleTripStatus(trip, itinerary, status)

                        // The status is cached only after it is handled, so a fetch that throws
                        // leaves nothing cached and the next check retries.
                        statusCache[trip.id] = status
                    }
                )
            } else {
                handleTripStatus(trip, itinerary, cachedStatus)
            }
        } else {
            registrationResultData.value = Pair(
                trip,
                itinerary
            )
        }
    }

    fun createItinerary(trip: Trip) {
        addJob(
            viewModelScope.launch(launchContext()) {
                val createRequest = ItineraryCreateRequest(
                    tripId = trip.id
                )
                draftItineraryData.value = itineraryLogic.create(createRequest)
            }
        )
    }

    fun refreshStatuses(tripIds: List<String>) {
        // An empty list sends no request and leaves itineraryStatuses unchanged.
        if (tripIds.isEmpty().not()) {
            addJob(
                viewModelScope.launch(launchContext()) {
                    itineraryStatusesData.value = itineraryLogic.getMyStatuses(
                        tripIds
                    )
                }
            )
        }
    }
}
