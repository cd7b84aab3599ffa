/*
 * Backs a trip home screen by holding LiveData for the destination's images and region tags, the
 * current trip with its title, date range and status, a status message, a loading flag and a cover
 * video URL. On creation it subscribes to three streams: trip events filtered to the held trip,
 * the key-value bus for title changes, and lodging events that it re-posts to the bus.
 * updateDestination must run before loadCover or a trip reload has any effect, because both return
 * early while no destination is set. Actions such as title updates, lodging and deletion launch
 * coroutines in launchContext and hand them to addJob. getCategoryTabList picks a tab order from a
 * JSON config entry chosen by trip status, then removes tabs the destination cannot show.
 */
package com.telretec.triple.feature.triphome

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.telretec.triple.api.model.request.CustomPoi
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.isMultiRegion
import com.telretec.triple.integration.firebase.model.CategoryTabOrder
import com.telretec.triple.util.JsonUtils
import app.event3.KeyedPayload
import app.event.GenericEventBus
import app.event.PoiEvent
import app.extension2.safelyLaunch
import app.extension2.toArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.logging.Logger
import app.logic.ConfigValues
import app.logic.LanraVoRepository
import app.logic.LocationLogic
import app.logic.LodgingLogic
import app.logic.TripLogic
import logic.TripPlanLogic
import app.logic.TripTitleEventModel
import app.logic.filterByTrip
import app.logic.handleTripEvents
import app.config.Destination
import app.config.fromDestination
import app.syvonia.FenvoRiaDirections
import res.StringIds
import app.ext.splitCommaList

class TripHomeViewModel(
    private val tripLogic: TripLogic,
    private val locationLogic: LocationLogic,
    private val tripPlanLogic: TripPlanLogic,
    private val lanraVoLogic: LanraVoRepository,
    private val tripleConfig: ConfigValues,
    private val keyValueEventBus: GenericEventBus,
    lodgingLogic: LodgingLogic,
    private val resources: Resources,
) : BaseViewModel() {
    /**
     * Written only by updateDestination; loadCover and handleTripDeleted do nothing while it is
     * null.
     */
    private val destinationData = MutableLiveData<Destination>()
    val destination: LiveData<Destination> get() = destinationData

    val backgroundImageUrl get() = backgroundImageUrlData
    private val backgroundImageUrlData = MutableLiveData<String>()
    private val logoImageUrlData = MutableLiveData<String>()
    val regionTags get() = regionTagsData
    private val regionTagsData = MutableLiveData<List<String>>()
    val logoImageUrl get() = logoImageUrlData

    private val loadingData = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> get() = loadingData

    private val tripData = MutableLiveData<Trip>()
    val trip: LiveData<Trip> get() = tripData
    /**
     * The getter builds a new mapped LiveData on every access, so an observer should read it once
     * and keep that reference.
     */
    val tripDateRange: LiveData<String>
        get() = tripData.map {
            formatDateRange(it)
        }

    val tripStatus: LiveData<Trip.TripStatus>
        get() = tripData.map {
            extractTripStatus(it)
        }

    /**
     * Holds the latest status-message job so that a new request cancels the one still running.
     */
    private var tripJob: Job? = null

    private val statusMessageData = MutableLiveData<String>()
    val statusMessage: LiveData<String> get() = statusMessageData

    private val tripTitleData = MutableLiveData<String>()
    val tripTitle: LiveData<String> get() = tripTitleData

    init {
        // Events are checked against the trip currently held: updates go to setTrip, and reload
        // requests look up a replacement trip. An error reaches errorHandler and ends this
        // collection, because catch terminates the flow.
        tripLogic.eventFlow
            .filterByTrip { peekTrip() }
            .handleTripEvents(::setTrip, ::reloadTrip)
            .catch { errorHandler(it) }
            .launchIn(viewModelScope)

        viewModelScope.safelyLaunch {
            keyValueEventBus
                .flow
                .collect {
                    // Only the "tripTitleChange" key is handled. The title changes only for a
                    // TripTitleEventModel whose tripId matches the held trip and whose title
                    // differs, so events for other trips and repeated titles emit nothing.
                    when (it.key) {
                        "tripTitleChange" -> {
                            val model = it.value as? TripTitleEventModel
                            val currentTrip = trip.value
                            if (model != null && model.tripId == currentTrip?.id && model.tripTitle != tripTitle.value) {
                                tripTitleData.value = model.tripTitle
                            }
                        }
                    }
                }
        }

        viewModelScope.safelyLaunch {
            lodgingLogic.eventFlow
                .collect {
                    // Only ADDED events are forwarded, without the logging flag; postLodgingEvent
                    // drops them while no trip is loaded.
                    when (it.type) {
                        PoiEvent.ChangeType.ADDED -> {
                            postLodgingEvent(trip.value?.id, it.poi)
                        }

                        else -> {}
                    }
                }
        }
    }

    fun updateDestination(destination: Destination) {
        destinationData.value = destination
        backgroundImageUrlData.value = destination.getBackgroundImage()
        logoImageUrlData.value = destination.getLogoImageUrl()

        // Example: "A, B," splits into "A", " B" and "", trims to "A", "B" and "", and
        // dropLastWhile removes the trailing empty entry, leaving ["A", "B"]. A null full name
        // becomes [""], then an empty list.
        destination.getFullName().orEmpty().split(Regex(",")).map { it.trim() }.dropLastWhile { it.isEmpty() }.apply {
            regionTagsData.value = this
        }
    }

    private val coverVideoData = MutableLiveData<String?>()
    val coverVideoUrl: LiveData<String?> get() = coverVideoData

    /**
     * Publishes the region movie of the loaded destination when it is the one asked for. Actual
     * trips skip the region movie, so they publish nothing.
     */
    fun loadCover(trip: Trip, destinationId: String) {
        // The cover is published only when the loaded destination matches destinationId, so a
        // request for another destination changes nothing.
        val destination = destinationData.value ?: return
        if (Trip.isActualTrip(trip.id) || destination.destinationId != destinationId) return
        coverVideoData.value = destination.getBackgroundVideoUrl()
    }

    fun setTrip(trip: Trip) {
        tripData.value = trip
        updateTitleFromTrip(trip)
    }

    private fun updateTitleFromTrip(trip: Trip) {
        // A non-empty stored title wins. Otherwise one geotag gives the single-region string, and
        // several give "<first name> <and-others text> <count - 1>"; for example, 3 geotags end in
        // "2". With no geotags the title is null.
        val tripTitle = trip.tripTitle.orEmpty()
        val size = trip.geotags.size
        // An empty geotagStyles gives a null text.
        val text = trip.geotagStyles.firstOrNull()?.names?.text

        val title: String? = if (tripTitle.isNotEmpty()) {
            tripTitle
        } else {
            when {
                size == 1 -> {
                    resources.getString(StringIds.tripTitleSingleRegion, text)
                }

                size > 1 -> {
                    "$text ${resources.getString(StringIds.tripTitleAndOthers)} ${size - 1}"
                }

                else -> null
            }
        }

        tripTitleData.value = title
    }

    private fun formatDateRange(trip: Trip): String {
        return trip.dateRangeWithNextYearText
    }

    private fun extractTripStatus(trip: Trip): Trip.TripStatus {
        return trip.status
    }

    private fun peekTrip() = tripData.value

    /**
     * A reload means the held trip is gone, so a trip for the current destination is fetched
     * instead.
     */
    private fun reloadTrip() {
        handleTripDeleted()
    }

    fun setTripStatusMessage(trip: Trip, selectedGeotagId: String?) {
        // Cancels the previous request so that an older result cannot overwrite a newer one.
        tripJob?.cancel()
        tripJob = viewModelScope
            .launch(launchContext) {
                // geotag is null when selectedGeotagId is null or matches no geotag.
                val geotag = trip.geotags.find {
                    it.id == selectedGeotagId
                }

                // Set to true before the lookup. The completion handler resets it to false after
                // success, failure or cancellation.
                loadingData.value = true
                val statusMessage = tripLogic.getStatusMessage(
                    trip.id,
                    geotag,
                    locationLogic.lastLocation,
                )
                statusMessageData.value = statusMessage
            }
            .apply {
                invokeOnCompletion {
                    clearLoadingOnError(it)
                }
            }
    }

    fun updateTripTitle(trip: Trip, tripTitle: String) {
        addJob(viewModelScope
            .launch(launchContext) {
                // If the title equals the one shown, no request is made.
                if (tripTitleData.value == tripTitle) return@launch

                // The remote update comes first; local state changes only if it does not throw.
                tripLogic.setTripTitle(trip.id, tripTitle)
                tripTitleData.value = tripTitle
                tripData.value = trip.copy(tripTitle = tripTitle)
            })
    }

    fun addLodging(poi: POI?, customPoi: CustomPoi?) {
        val trip = tripData.value ?: return
        // Chooses the plan day: both BEFORE states give day 1, ING gives dateInterval (null counts
        // as 0), END gives dayCount, and any other status gives 0. For example, an ongoing trip
        // with dateInterval 3 adds the lodging to day 3.
        val day: Int = when (trip.status) {
            Trip.TripStatus.BEFORE,
            Trip.TripStatus.BEFORE_IN_3DAY,
            -> 1

            Trip.TripStatus.ING -> trip.dateInterval ?: 0
            Trip.TripStatus.END -> trip.dayCount
            else -> 0
        }

        // A zero or negative day, such as a null dateInterval, adds nothing.
        if (day <= 0) return

        addJob(viewModelScope
            .launch(launchContext) {
                // poi takes precedence over customPoi; when both are null the coroutine ends
                // without effect.
                val newPlan = if (poi != null) {
                    tripPlanLogic
                        .addPoiPlan(trip.id, day, poi)
                } else if (customPoi != null) {
                    tripPlanLogic
                        .addNewCustomPoiPlan(trip.id, day, customPoi)
                } else {
                    return@launch
                }

                // Sent with loggingEvent true. When the new plan's content source is not a POI,
                // postLodgingEvent sends nothing.
                postLodgingEvent(trip.id, newPlan.content?.source as? POI, true)
            })
    }

    fun deleteTrip(trip: Trip) {
        addJob(viewModelScope
            .launch(launchContext) {
                tripLogic.delete(trip)
            })
    }

    private fun handleTripDeleted() {
        addJob(viewModelScope
            .launch(launchContext) {
                // Needs both a destination and a region id derived from it; without either, the
                // held trip stays as it is.
                val destination = destinationData.value ?: return@launch
                val regionId = fromDestination(destination) ?: return@launch
                val trip = tripLogic.findTripForDestination(null, regionId)

                setTrip(trip)
            })
    }

    suspend fun getCategoryTabList(trip: Trip, destination: Destination): List<TripHomeTab> {
        // The status is turned into a key that is matched against CategoryTabOrder.tripStatus.
        // Both BEFORE states share one key, and any other status uses the last key.
        val tripStatus = when (trip.status) {
            Trip.TripStatus.BEFORE, Trip.TripStatus.BEFORE_IN_3DAY -> "\uc5ec\ud589\uc804"
            Trip.TripStatus.ING -> "\uc5ec\ud589\uc911"
            Trip.TripStatus.END -> "\uc5ec\ud589\ud6c4"
            else -> "\uae30\ubcf8"
        }
        val categoryTabOrderList = JsonUtils.fromJsonList(
            tripleConfig.tripHomeCategoryTabOrder,
            CategoryTabOrder::class.java,
        )

        val statusOrder = categoryTabOrderList?.find { it.tripStatus == tripStatus }

        // order holds a comma-separated list of tab tags, and mapNotNull drops unknown tags. When
        // the chain yields null, for example with no matching config entry, the default tabs are
        // used.
        val tabOrder = statusOrder?.order.splitCommaList()
        val tabList = tabOrder
            ?.mapNotNull { TripHomeTab.createFromTag(it) }
            ?.toArrayList()
            ?: TripHomeTab.getDefaultTabs()

        // Multi-region trips get a region tab at the front.
        if (trip.isMultiRegion()) {
            tabList.add(0, TripHomeTab.RegionTab(destination))
        }

        // Lookup failures count as "no chat room"
        val hasChatRoomDeferred = coroutineScope {
            async {
                try {
                    lanraVoLogic.hasLanraVoRoom(destination.regionId)
                } catch (e: Throwable) {
                    Logger.logError(e)
                    false
                }
            }
        }

        // The chat tab is removed only when the list has one and the lookup returned false.
        if (tabList.any { it.tabType == TabType.CHAT } && hasChatRoomDeferred.await().not()) {
            tabList.find { it.tabType == TabType.CHAT }?.apply {
                tabList.remove(this)
            }
        }

        // Each filter removes only the first tab of its type, so a second tab of the same type
        // would stay.
        if (!destination.hasTna) {
            tabList.find { it.tabType == TabType.TNA }?.apply {
                tabList.remove(this)
            }
        }

        if (!destination.hasOfferwall()) {
            tabList.find { it.tabType == TabType.OFFER_WALL }?.apply {
                tabList.remove(this)
            }
        }

        if (!destination.hasLounge()) {
            tabList.find { it.tabType == TabType.LOUNGE }?.apply {
                tabList.remove(this)
            }
        }

        return tabList
    }

    /**
     * The throwable is ignored, and the flag is cleared in every case.
     */
    private fun clearLoadingOnError(throwable: Throwable?) {
        loadingData.value = false
    }

    private suspend fun postLodgingEvent(tripId: String?, poi: POI?, loggingEvent: Boolean = false) {
        // Events with no trip id or no POI are dropped silently; the rest go out under the
        // "tripHomeLodging" key.
        if (tripId == null || poi == null) return

        val eventModel = FenvoRiaDirections.LodgingEventModel(tripId, poi, loggingEvent)

        keyValueEventBus.send(
            KeyedPayload("tripHomeLodging", eventModel),
        )
    }
}
