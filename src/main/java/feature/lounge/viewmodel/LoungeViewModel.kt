/*
 * Holds the lounge screen's state as LiveData, which callers mostly set directly, and keeps the
 * shown trip in sync with trip events. setTrip stores a trip and rebuilds its geotag items from
 * it. When the shown trip is deleted, a replacement trip is looked up for the current destination,
 * so that recovery only happens after setDestination has been called. checkAbleToShare and
 * deleteContents run in viewModelScope with the base exceptionHandler, so their failures go there.
 */
package feature.lounge.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.config.Destination
import app.config.DestinationId
import app.config.TripGeotag
import app.config.fromDestination
import app.config.toNamedGeotag
import app.feature.item.ContentFeedItem
import app.feature.item.ContentTypeFilter
import app.feature.item.ItineraryFeedItem
import app.feature.item.ReviewFeedItem
import app.feature.item.UserProfile
import app.checklist.viewmodel.asReadOnly
import app.logic.LocationLogic
import app.logic.LoungeApi
import app.logic.ReviewLogic
import app.logic.TripLogic
import app.logic.filterByTrip
import app.logic.handleTripEvents
import app.spot.MediaUiModel
import app.util.DistanceUtils
import com.telretec.triple.api.model.response.Trip
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class LoungeViewModel(
    private val loungeLogic: LoungeApi,
    private val reviewLogic: ReviewLogic,
    private val tripLogic: TripLogic,
    private val locationLogic: LocationLogic) : BaseViewModel() {

    /**
     * Holds whether any geotag trips were found for the destination's zone, paired with the
     * DestinationId that was checked.
     */
    private val _ableToShareTrip = MutableLiveData<Pair<Boolean, DestinationId>>()
    val ableToShareTrip = _ableToShareTrip.asReadOnly()

    private val _trip = MutableLiveData<Trip>()
    val trip: LiveData<Trip> = _trip

    private val _items = MutableLiveData<List<TripGeotag>>()
    val items: LiveData<List<TripGeotag>> = _items

    private val _destination = MutableLiveData<Destination>()
    val destination: LiveData<Destination> = _destination

    val loadingFlag = ObservableBoolean(false)
    val shareFlag = ObservableBoolean(false)

    private val _userProfile = MutableLiveData<UserProfile>()
    val userProfile = _userProfile.asReadOnly()

    private val _content = MutableLiveData<ReviewFeedItem>()
    val content = _content.asReadOnly()

    private val _contentType = MutableLiveData<ItineraryFeedItem>()
    val contentType = _contentType.asReadOnly()

    private val _model = MutableLiveData<ContentFeedItem>()
    val model = _model.asReadOnly()

    private val _tabPair = MutableLiveData<Pair<ReviewFeedItem, ContentTypeFilter>>()
    val tabPair = _tabPair.asReadOnly()

    private val _contentPage = MutableLiveData<Triple<ReviewFeedItem, List<MediaUiModel>, Int>>()
    val contentPage = _contentPage.asReadOnly()

    init {
        // Follow trip events for the currently shown trip; errors go to the base error handler
        tripLogic.eventFlow
            .filterByTrip { trip.value }
            .handleTripEvents(
                onTripUpdated = ::setTrip,
                onTripDeleted = { handleTripDeleted() }
            )
            .catch { errorHandler(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Does nothing if no destination is set or fromDestination gives no id; in that case trip
     * keeps the deleted trip.
     */
    private fun handleTripDeleted() {
        addJob(viewModelScope.launch(exceptionHandler) {
            val destination = destination.value ?: return@launch
            val destinationId = fromDestination(destination) ?: return@launch

            // The result goes through setTrip, so items are rebuilt for the replacement trip too.
            val trip = tripLogic.findTripForDestination(null, destinationId)
            setTrip(trip)
        })
    }

    /**
     * Returns without starting a job when no destination has been set yet.
     */
    fun checkAbleToShare() {
        val destination = destination.value ?: return
        val zone = DestinationId(destination)

        setJob(viewModelScope.launch(exceptionHandler) {
            val data = tripLogic.getGeotagTrips(zone.zoneId?.toNamedGeotag(), 0)
            // Sharing is allowed only when the returned data list is non-empty; for example, an
            // empty list posts (false, zone).
            _ableToShareTrip.value = Pair(!data.data.isEmpty(), zone)
        })
    }

    /**
     * Itineraries are removed by their itineraryId and reviews by their review object; no LiveData
     * here is updated after the removal.
     */
    fun deleteContents(model: ContentFeedItem) {
        addJob(viewModelScope.launch(exceptionHandler) {
            when (model) {
                is ContentFeedItem.ItineraryFeedItem -> {
                    loungeLogic.removeItinerary(model.itineraryId)
                }
                is ContentFeedItem.ReviewFeedItem -> {
                    reviewLogic.delete(model.review)
                }
            }
        })
    }

    /**
     * Returns null while loadingFlag is false, when no last location is known, or when either
     * coordinate is missing; otherwise it formats the distance from the last location.
     */
    fun getDistanceText(latitude: Double?, longitude: Double?): String? {
        if (!loadingFlag.get()) return null
        val location = locationLogic.getLastLocation2() ?: return null
        return if (latitude == null || longitude == null) null
        else {
            DistanceUtils.distanceText(location, latitude, longitude)
        }
    }

    fun setContentType(content: ItineraryFeedItem) {
        _contentType.value = content
    }

    fun setContentPage(content: ReviewFeedItem, models: List<MediaUiModel>, index: Int) {
        _contentPage.value = Triple(content, models, index)
    }

    fun setContent(content: ReviewFeedItem) {
        _content.value = content
    }

    fun setTab(content: ReviewFeedItem, tabType: ContentTypeFilter) {
        _tabPair.value = Pair(content, tabType)
    }

    fun setUserProfile(userProfile: UserProfile) {
        _userProfile.value = userProfile
    }

    fun setDestination(destination: Destination) {
        _destination.value = destination
        // shareFlag is true only when the destination has no zone.
        shareFlag.set(destination.zone == null)
    }

    /**
     * Items are derived from the trip on every call, so items always matches trip; trip events and
     * the deletion recovery both come through here.
     */
    fun setTrip(trip: Trip) {
        _trip.value = trip
        _items.value = TripGeotag.buildTripGeotags(trip)
    }

    fun setModel(content: ContentFeedItem) {
        _model.value = content
    }

}
