/*
 * Backs a scrap list screen. It loads a trip and its destination, builds the tabs for that
 * destination, and exposes a paged scrap list per tab along with region counts, app bar text and
 * one-shot events. initialize starts the chain by recording scrap events and loading the trip and
 * destination. setDestination then rebuilds the tabs and reloads the counts, and through the
 * destination and _tabs flows it also rebuilds pagingDataFlowMap. Local deletes and memo edits are
 * kept in deletedIds and editedMemos and merged into the pages without reloading. onResumed
 * applies the scrap events collected while away through handlePendingEvents, which either asks the
 * screen to restart or hides deleted items and asks every tab to refresh.
 */
package com.telretec.triple.feature.scrap.list

import android.content.Context
import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import base.BaseViewModel
import com.telretec.triple.api.model.query.ScrapListParameter
import com.telretec.triple.api.model.query.ScrapListType
import com.telretec.triple.api.model.response.RegionScrapCount
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.api.model.response.Trip
import app.extension2.isNetworkError
import kotlinx.coroutines.Dispatchers
import app.event3.ScrapEvent
import app.error5.BaseException
import app.ext.defaultConfig
import ext.toKebabCase
import app.ext.toSnakeCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logic.DestinationLogic
import app.logic.LocationLogic
import app.logic.MainMenuBadgeLogic
import app.logic.ScrapLogic
import app.logic.TooltipLogic
import app.logic.TripLogic
import app.logic.filterByTrip
import app.logic.handleTripEvents
import app.event.ConnectivityMonitor
import timber.log.Timber
import app.scrap.query.applyDestination
import app.scrap.query.applyUserLocation
import app.config.Destination
import app.config.DestinationId
import app.config.DestinationReferrer
import app.config.TripGeotag
import app.config.getDestinationId
import app.config.toDestinationId
import app.scrap2.ScrapUpdateParameter
import res.Strings
import app.scrap.ui.ScrapItemDescriptionModel
import app.scrap.ui.ScrapItemUiModel
import app.scrap.ui.ScrapPagingSource
import app.scrap.ScrapTabType
import app.util.ResourceText

class ScrapListViewModel(
    private val tripLogic: TripLogic,
    private val destinationLogic: DestinationLogic,
    private val tooltipLogic: TooltipLogic,
    private val locationLogic: LocationLogic,
    private val scrapLogic: ScrapLogic,
    private val mainMenuBadgeLogic: MainMenuBadgeLogic,
    connectivityEvent: ConnectivityMonitor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Written only through setTrip and null until a trip is loaded; the app bar collector in init
     * waits until it and destination are both set.
     */
    private val _trip = MutableStateFlow<Trip?>(null)
    val trip: StateFlow<Trip?> = _trip.asStateFlow()

    private val _destination = MutableStateFlow<Destination?>(null)
    val destination: StateFlow<Destination?> = _destination.asStateFlow()

    private val _uiState = MutableStateFlow(ScrapListAppBarUiModel())
    val uiState: StateFlow<ScrapListAppBarUiModel> = _uiState.asStateFlow()

    /**
     * Holds the last result of mainMenuBadgeLogic.hasMenuBadge, written by loadMenuBadge from the
     * IO dispatcher.
     */
    private val _pendingFlag = MutableStateFlow(false)
    val pendingFlag: StateFlow<Boolean> = _pendingFlag.asStateFlow()

    private val _tabs = MutableStateFlow<List<ScrapTabType>>(emptyList())
    val tabs: StateFlow<List<ScrapTabType>> = _tabs.asStateFlow()

    /**
     * An index into _tabs, not a tab type; it starts at 0 and is moved by updateTabs or
     * setScrapIndex.
     */
    private val _selectedTab = MutableStateFlow(0)
    val selectedTab: StateFlow<Int> = _selectedTab.asStateFlow()

    /**
     * The tab type at the selected index, or null before the tabs are set or when the index is outside
     * them.
     */
    val tabUiState: StateFlow<ScrapTabType?> = combine(_tabs, _selectedTab) { tabs, index -> tabs.getOrNull(index) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Tabs whose pages should be loaded again from the server. Like events, there is no buffer.
     */
    private val _refreshRequests = MutableSharedFlow<ScrapTabType>()
    val refreshRequests: SharedFlow<ScrapTabType> = _refreshRequests.asSharedFlow()

    /**
     * Null until loadScrapCount finishes; after that, removeScrapType lowers it locally each time
     * a scrap is deleted.
     */
    private val _regionCount = MutableStateFlow<RegionScrapCount?>(null)
    val regionCount: StateFlow<RegionScrapCount?> = _regionCount.asStateFlow()

    private val _itemDescription = MutableStateFlow(ScrapItemDescriptionModel())
    internal val itemDescription: StateFlow<ScrapItemDescriptionModel> = _itemDescription.asStateFlow()

    /**
     * Set only by the first loadTripAndDestination that finds it null, together with
     * itemDescription, so later reloads keep the first destination as referrer.
     */
    private val _referrer = MutableStateFlow<DestinationReferrer?>(null)
    val referrer: StateFlow<DestinationReferrer?> = _referrer.asStateFlow()

    /**
     * Has no replay and no buffer, so an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<ScrapListSideEffect>()
    val events: SharedFlow<ScrapListSideEffect> = _events.asSharedFlow()

    /**
     * Pairs an error with a retry action. The one-slot buffer with DROP_OLDEST keeps emit from
     * suspending and leaves a slow collector only the newest unread error.
     */
    private val _errors = MutableSharedFlow<Pair<Throwable, () -> Unit>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val errors: SharedFlow<Pair<Throwable, () -> Unit>> = _errors.asSharedFlow()

    /**
     * Emitted by handlePendingEvents on an ADD event and turned into a restart by onResumed, which
     * subscribes before handling.
     */
    private val _finish = MutableSharedFlow<Unit>()
    val finish: SharedFlow<Unit> = _finish.asSharedFlow()

    /**
     * Starts from the saved arguments and is replaced by setDestination; loadTripAndDestination
     * passes it to both lookups.
     */
    private var tripDestination: DestinationId? = savedStateHandle.getDestinationId()

    /**
     * Read under either argument spelling, replaced by setTrip, and filled by initialize only
     * while still null.
     */
    private var tripId: String? = savedStateHandle.getArgument("tripId")

    /**
     * Lets updateTabs preselect the first tab whose type matches this argument.
     */
    private val scrapListType: ScrapListType? = ScrapListType.fromString(savedStateHandle.getArgument("type"))

    /**
     * Keeps the last event type per object id, so a later event for the same id overwrites an
     * earlier one; handlePendingEvents reads it and then clears it.
     */
    private val pendingEvents = mutableMapOf<String, ScrapEvent.EventType>()

    /**
     * Local overlays applied on top of the loaded pages: ids to hide, and memo text by content id,
     * where a null memo is allowed.
     */
    private val deletedIds = MutableStateFlow<Set<String>>(emptySet())
    private val editedMemos = MutableStateFlow<Map<String, String?>>(emptyMap())

    val networkConnected: SharedFlow<Boolean> = connectivityEvent.isConnectedFlow

    /**
     * distinctUntilChanged skips rebuilds for an equal destination and tab list. flatMapLatest
     * cancels the previous channelFlow, which also cancels the Pager caches held in its scope.
     * WhileSubscribed(5000) keeps the map alive for five seconds after the last collector leaves.
     */
    val pagingDataFlowMap: StateFlow<Map<ScrapTabType, Flow<PagingData<ScrapItemUiModel>>>> = combine(
        destination,
        _tabs
    ) { dest, tabs -> dest to tabs }
        .distinctUntilChanged()
        .flatMapLatest { (dest, tabs) ->
            if (dest != null && tabs.isNotEmpty()) {
                // awaitClose keeps this scope open after the single send, so the cachedIn pagers
                // live until the next rebuild or until sharing stops.
                channelFlow {
                // Each tab gets its own Pager cached in this rebuild's scope. It is combined with
                // deletedIds and editedMemos so local deletes and memo edits show without
                // reloading pages.
                val pagingDataMap = tabs.associateWith { tab ->
                    combine(
                        Pager(PagingConfig.defaultConfig, null) {
                            // Runs each time the Pager creates a new paging source, so the user
                            // location is read again on every refresh; a NoLocation tab never
                            // receives it.
                            val parameter = ScrapListParameter.of(tab.type) {
                                applyDestination(dest)
                                if (tab !is ScrapTabType.NoLocation) {
                                    applyUserLocation(getCurrentLocation())
                                }
                            }
                            ScrapPagingSource(scrapLogic, parameter)
                        }.flow.cachedIn(this@channelFlow),
                        deletedIds,
                        editedMemos
                    ) { pagingData, ids, memos ->
                        // Hide deleted items and apply locally edited memos
                        val filteredData = if (ids.isNotEmpty()) {
                            // For example, with ids {"a"} any item whose contentId is "a" is left
                            // out of every page.
                            pagingData.filter { item -> item.contentId !in ids }
                        } else {
                            pagingData
                        }
                        if (memos.isEmpty()) {
                            filteredData
                        } else {
                            // containsKey rather than a null check is used here, so a memo cleared
                            // to null is still written over the loaded one.
                            filteredData.map { item ->
                                if (memos.containsKey(item.contentId)) {
                                    // The memo is written into the item itself. editedMemos holds
                                    // edited memos keyed by item id.
                                    item.comment.value = memos[item.contentId]
                                }
                                item
                            }
                        }
                    }
                }
                // Sends the whole tab-to-flow map once per rebuild; collectors then pick each
                // tab's flow out of it.
                send(pagingDataMap)
                awaitClose()
                }
            } else {
                // Stays empty until a destination is set and the tab list is non-empty.
                flowOf(emptyMap<ScrapTabType, Flow<PagingData<ScrapItemUiModel>>>())
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyMap())

    init {
        // Trip events are filtered against the current trip: updates go to setTrip and deletions
        // to handleTripDeleted. Because catch sits after these steps, an error ends this
        // collection after errorHandler is called.
        tripLogic.eventFlow
            .filterByTrip { _trip.value }
            .handleTripEvents(::setTrip) { handleTripDeleted() }
            .catch { errorHandler(it) }
            .launchIn(viewModelScope)

        // If the destination is not among the trip's geotags, it switches to the first geotag and
        // returns; the new destination then runs this collector again. For example, with geotags
        // [A, B] and destination C, A is loaded.
        viewModelScope.launch {
            combine(trip, destination) { currentTrip, currentDestination -> currentTrip to currentDestination }
                .distinctUntilChanged()
                .collect { (currentTrip, currentDestination) ->
                    if (currentTrip == null || currentDestination == null) return@collect
                    val geotags = TripGeotag.buildTripGeotags(currentTrip)
                    // The shown destination is not part of the trip: switch to the trip's first geotag
                    if (geotags.isNotEmpty() && geotags.none { it.id == currentDestination.destinationId }) {
                        loadDestination(geotags.first())
                        return@collect
                    }
                    val name = currentDestination.getName()
                    // A trip with more than one geotag shows the bare name; otherwise the name is
                    // wrapped in the scrap_list_title string.
                    val title = if (currentTrip.geotags.size > 1) name else ResourceText.getString(Strings.scrap_list_title, name)
                    val subtitle = ResourceText.getString(Strings.scrap_list_subtitle, name)
                    _uiState.update {
                        it.copy(appBarText = title, contentText = subtitle)
                    }
                }
        }
    }

    // Looks the key up under both of its argument spellings and reads the value as a string
    private fun SavedStateHandle.getArgument(key: String): String? {
        // The snake-case spelling is tried first and the first spelling present wins; when neither
        // is present the result is null, and a value that is not a String is turned into text with
        // toString.
        val foundKey = listOf(key.toSnakeCase(), key.toKebabCase()).firstOrNull { contains(it) } ?: return null
        val value = get<Any>(foundKey) ?: return null
        return value as? String ?: value.toString()
    }

    private fun getCurrentLocation(): Location? = locationLogic.lastLocation

    /**
     * Swaps in another trip found for the current destination, passing a null trip id; it does
     * nothing when there is no destination or it has no destination id.
     */
    private fun handleTripDeleted() {
        addJob(viewModelScope.launch(defaultExceptionHandler) {
            val dest = destination.value ?: return@launch
            val tripDest = dest.toDestinationId() ?: return@launch
            val updatedTrip = tripLogic.findTripForDestination(null, tripDest)
            setTrip(updatedTrip)
        })
    }

    /**
     * Runs on every setDestination, so the tab list follows hasTna and the type argument is
     * applied again each time. When no tab matches, the previous index is kept.
     */
    private fun updateTabs(tnaEnabled: Boolean) {
        _tabs.value = ScrapTabType.createTabs(tnaEnabled)
        val scrapListType = scrapListType
        if (scrapListType != null) {
            _selectedTab.value = _tabs.value.indexOfFirst { it.type == scrapListType }
                .takeIf { it > -1 } ?: return
        }
    }

    /**
     * Fetches the destination for the geotag and passes it to setDestination, which rebuilds the
     * tabs, counts and paging.
     */
    private fun loadDestination(referrer: TripGeotag) {
        addJob(viewModelScope.launch(defaultExceptionHandler) {
            val updatedDestination = destinationLogic.getDestinationForGeotag(referrer)
            setDestination(updatedDestination)
        })
    }

    /**
     * distinctUntilChanged drops an event equal to the one just before it; each call starts
     * another collector on viewModelScope.
     */
    private fun setUpEvent() {
        viewModelScope.launch {
            scrapLogic.scrapEvents.distinctUntilChanged().collect { event ->
                pendingEvents[event.objectId] = event.eventType
            }
        }
    }

    /**
     * Also stores the trip id so that later loads use it, and rebuilds the geotags shown in the
     * app bar.
     */
    private fun setTrip(newTrip: Trip) {
        _trip.value = newTrip
        tripId = newTrip.id

        _uiState.update {
            it.copy(geotags = TripGeotag.buildTripGeotags(newTrip))
        }
    }

    /**
     * loadScrapCount reads destination.value, so it runs after the new destination is stored.
     */
    fun setDestination(destination: Destination) {
        tripDestination = destination.toDestinationId()
        _destination.value = destination
        updateTabs(destination.hasTna)
        loadScrapCount()
    }

    /**
     * Network errors are offered on errors with a retry that calls this method again; other errors
     * go to errorHandler.
     */
    private fun loadScrapCount() {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            if (exception.isNetworkError()) {
                viewModelScope.launch {
                    _errors.emit(exception to { loadScrapCount() })
                }
            } else {
                errorHandler(exception)
            }
        }
        viewModelScope.launch(exceptionHandler) {
            // With no destination it logs the current stack and throws, so the exception handler
            // above decides how the failure is reported.
            val currentDestination = destination.value ?: run {
                val exception = BaseException("Destination must be not null!!")
                if (this !is Throwable) {
                    val stackTrace = StringBuilder()
                    for (element in Thread.currentThread().stackTrace) {
                        stackTrace.append(element.toString())
                        stackTrace.append("\n")
                    }
                    Timber.i(CoroutineScope::class.java.name + " : " + this + "} \n" + stackTrace.toString())
                } else {
                    Timber.i(this)
                }
                throw exception
            }
            val result = scrapLogic.getRegionScrapCount(currentDestination)
            _regionCount.value = result
        }
    }

    /**
     * Every failure is logged and offered on errors with a retry of the whole load.
     */
    private fun loadTripAndDestination() {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Timber.i(exception)
            viewModelScope.launch {
                _errors.emit(exception to { loadTripAndDestination() })
            }
        }
        viewModelScope.launch(exceptionHandler) {
            // The trip is fetched first because the destination lookup takes it as input.
            val newTrip = tripLogic.getTripByDestination(tripDestination, tripId)
            val newDestination = destinationLogic.getDestinationForTrip(newTrip, tripDestination)
            if (referrer.value == null) {
                _referrer.value = DestinationReferrer(newDestination)
                // The arguments are positional: the current location, whether the destination
                // contains that location, and the destination.
                _itemDescription.value = itemDescription.value.copy(
                    getCurrentLocation(),
                    newDestination.isInside(getCurrentLocation()),
                    newDestination
                )
            }
            // setTrip runs before setDestination, so the app bar collector sees the new trip when
            // the new destination arrives.
            setTrip(newTrip)
            setDestination(newDestination)
            // Shown only while the tooltip is pending: the permission dialog if location terms
            // were accepted, otherwise the terms dialog.
            if (tooltipLogic.isPendingAndNotShown()) {
                if (locationLogic.isTermsOfLocationAccepted()) {
                    _events.emit(ScrapListSideEffect.ShowInduceLocationPermissionDialog(newDestination))
                } else {
                    _events.emit(ScrapListSideEffect.ShowAcceptTermsOfLocationDialog)
                }
            }
        }
    }

    // Asks every current tab to reload its pages, so the lists match the server after scraps
    // changed elsewhere.
    private fun requestRefresh() {
        viewModelScope.launch {
            _tabs.value.forEach { _refreshRequests.emit(it) }
        }
    }

    /**
     * An ADD anywhere in the batch wins over DELETE. For example, {x: DELETE, y: ADD} emits finish
     * and empties deletedIds, while {x: DELETE} hides x, drops its memo, reloads counts and
     * refreshes every tab. The map is cleared in both cases.
     */
    fun handlePendingEvents() {
        if (ScrapEvent.EventType.ADD in pendingEvents.values) {
            viewModelScope.launch {
                _finish.emit(Unit)
            }
            deletedIds.value = emptySet()
            loadScrapCount()
        } else if (ScrapEvent.EventType.DELETE in pendingEvents.values) {
            val deletedItemIds = pendingEvents.filterValues { it == ScrapEvent.EventType.DELETE }.keys
            deletedIds.update { it + deletedItemIds }
            editedMemos.update { it - deletedItemIds }
            loadScrapCount()
            requestRefresh()
        }
        pendingEvents.clear()
    }

    /**
     * Called on every resume: applies the scrap events collected meanwhile, and restarts the
     * screen (onRestart) when they asked to finish, until the lifecycle drops below RESUMED.
     */
    suspend fun onResumed(onRestart: () -> Unit) {
        // Subscribed before the events are handled, so a finish emitted by them is not lost.
        finish.onSubscription { handlePendingEvents() }.collect { onRestart() }
    }

    /**
     * The given id is used only when the saved arguments held no tripId.
     */
    fun initialize(obscureTripId: String?) {
        if (tripId == null) {
            tripId = obscureTripId
        }
        setUpEvent()
        loadTripAndDestination()
    }

    fun setScrapIndex(index: Int) {
        _selectedTab.value = index
    }

    /**
     * The memo overlay is recorded only after the server update returns; a failure goes to
     * defaultExceptionHandler and leaves the overlay as it was.
     */
    fun updateMemo(model: ScrapItemUiModel) {
        addJob(viewModelScope.launch(defaultExceptionHandler) {
            val dest = destination.value ?: return@launch
            scrapLogic.updateMemo(ScrapUpdateParameter.fromModel(model, dest))
            editedMemos.update { it + (model.contentId to model.comment.value) }
        })
    }

    /**
     * After the server removal, the matching count is lowered, the item is hidden, and any memo
     * kept for it is dropped.
     */
    fun deleteScrap(context: Context, model: ScrapItemUiModel) {
        addJob(viewModelScope.launch(defaultExceptionHandler) {
            scrapLogic.removeContent(context, model.scrap.content)
            removeScrapType(model.scrap.content.type)
            deletedIds.update { it + model.contentId }
            editedMemos.update { it - model.contentId }
        })
    }

    /**
     * Does nothing while counts are not loaded and never goes below zero; for example, a
     * restaurant count of 0 stays 0.
     */
    private fun removeScrapType(scrapType: ScrapType) {
        _regionCount.value = _regionCount.value?.run {
            when (scrapType) {
                ScrapType.RESTAURANT -> this.copy(restaurantScrapCount = (restaurantScrapCount - 1).coerceAtLeast(0))
                ScrapType.ATTRACTION -> this.copy(attractionScrapCount = (attractionScrapCount - 1).coerceAtLeast(0))
                ScrapType.HOTEL -> this.copy(hotelScrapCount = (hotelScrapCount - 1).coerceAtLeast(0))
                ScrapType.ARTICLE -> this.copy(articleScrapCount = (articleScrapCount - 1).coerceAtLeast(0))
                ScrapType.TNA -> this.copy(tnaScrapCount = (tnaScrapCount - 1).coerceAtLeast(0))
            }
        } ?: return
    }

    /**
     * Like every ScrollToTop event, it is dropped when nothing collects events.
     */
    fun scrollToTop() {
        viewModelScope.launch {
            _events.emit(ScrapListSideEffect.ScrollToTop)
        }
    }

    /**
     * Runs on the IO dispatcher; the result is written straight into the StateFlow.
     */
    fun loadMenuBadge() {
        viewModelScope.launch(Dispatchers.IO) {
            _pendingFlag.value = mainMenuBadgeLogic.hasMenuBadge()
        }
    }
}
