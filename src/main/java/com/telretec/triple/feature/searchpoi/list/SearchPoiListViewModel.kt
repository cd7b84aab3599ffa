/*
 * Backs a trip's place-search screen: it reads the trip id and an optional plan day from saved
 * state, then resolves the destination and item factory once at start-up. Completing regionReady
 * releases both paging flows: a saved-scrap list and a debounced query search driven by the query
 * in state. After the region is set, the trip plan's places for the day and recent search history
 * load in parallel and merge into presetItems. Taps turn into navigation events on regionEventFlow
 * and, for some item types, a new history entry.
 */
package com.telretec.triple.feature.searchpoi.list

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import base.BaseViewModel
import com.telretec.triple.api.model.query.ScrapListParameter
import com.telretec.triple.api.model.query.ScrapListType
import com.telretec.triple.api.model.response.LodgingList
import com.telretec.triple.api.model.response.LodgingType
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Scrap
import com.telretec.triple.feature.searchpoi.list.SearchPoiListNavigation.ToCustomPoiDetail
import com.telretec.triple.feature.searchpoi.list.SearchPoiListNavigation.ToFinish
import com.telretec.triple.feature.searchpoi.list.SearchPoiListNavigation.ToLodgingDetail
import com.telretec.triple.feature.searchpoi.list.SearchPoiListNavigation.ToMyHotelDetail
import com.telretec.triple.feature.searchpoi.list.SearchPoiListNavigation.ToPoiDetail
import app.extension2.isNetworkError
import app.extension2.safelyLaunch
import app.error.MissingValueException
import app.search3.toSearchPoiHistoryEntity
import java.net.HttpURLConnection
import network.error.HttpErrorChecker
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logic.DestinationLogic
import app.logic.LocationLogic
import app.logic.LodgingLogic
import app.logic.ScrapLogic
import app.logic.SearchLogic
import logic.TripPlanLogic
import app.config.Destination
import app.config.getDestinationId
import resources.StringIds
import app.scrap.query.applyUserLocation
import app.spot.ListItem
import app.spot.SpotFactory
import app.ext.defaultConfig
import app.ext.toCamelCase
import app.ext.toSnakeCase

class SearchPoiListViewModel(
    private val destinationLogic: DestinationLogic,
    private val searchLogic: SearchLogic,
    private val locationLogic: LocationLogic,
    private val scrapLogic: ScrapLogic,
    private val tripPlanLogic: TripPlanLogic,
    private val lodgingLogic: LodgingLogic,
    private val context: Context,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Both are assigned only inside setUpRegion; reading either before then throws, which
     * getDestinationOrNull avoids by checking first.
     */
    private lateinit var destination: Destination
    private lateinit var factory: ListItem.ItemFactory
    /**
     * Completed right after destination and factory are set; both pagers await it in onStart, so
     * their paging sources never build items before the factory exists.
     */
    private val regionReady = CompletableDeferred<Unit>()

    private val mutableState = MutableStateFlow(SearchPoiListUiModel())
    val state = mutableState.asStateFlow()

    private val tripExpenseItems = MutableStateFlow<List<ListItem>>(emptyList())
    private val searchHistoryItems = MutableStateFlow<List<ListItem>>(emptyList())

    /**
     * Trip-plan items always come before history items; each list drops repeated ids on its own,
     * so an id found in both lists still shows twice. Eager sharing keeps the value current even
     * with no collector.
     */
    val presetItems = combine(
        tripExpenseItems,
        searchHistoryItems,
    ) { tripExpense, searchHistory ->
        tripExpense.distinctBy { it.id } + searchHistory.distinctBy { it.id }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * No buffer: emit returns at once when nobody collects, dropping the item, and otherwise
     * suspends until every collector takes it.
     */
    private val poiClickSender = MutableSharedFlow<ListItem.PoiItem>()
    val poiClickFlow = poiClickSender.asSharedFlow()

    /**
     * One slot with DROP_OLDEST means emit never suspends; if errors pile up unread, only the
     * newest is kept.
     */
    private val errorSender = MutableSharedFlow<Throwable>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val errorFlow = errorSender.asSharedFlow()

    /**
     * Same buffering as errorSender, so an unread navigation event is replaced by a newer one
     * instead of blocking the clicking coroutine.
     */
    private val regionEventSender = MutableSharedFlow<SearchPoiListNavigation>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val regionEventFlow = regionEventSender.asSharedFlow()

    // The argument may be stored under either key style; the first one present is used.
    private val tripId: String = listOf("tripId".toSnakeCase(), "tripId".toCamelCase())
        .firstOrNull { savedStateHandle.contains(it) }
        ?.let { key -> savedStateHandle.get<Any>(key)?.toString() }
        ?: throw MissingValueException("value of given key:tripId must be not null")

    private val destinationArgs = savedStateHandle.getDestinationId()

    /**
     * Null when neither key is present or the stored value is null; a null day skips the trip-plan
     * section entirely.
     */
    private val planDay: Int? = listOf("planDay".toSnakeCase(), "planDay".toCamelCase())
        .firstOrNull { savedStateHandle.contains(it) }
        ?.let { key ->
            when (val value = savedStateHandle.get<Any>(key)) {
                null -> null
                is Int -> value
                // Non-integer values are parsed as numbers and truncated.
                else -> try {
                    // For example the string "3" gives 3 and "2.7" gives 2; text that is not a
                    // number is logged and treated as absent.
                    value.toString().toDouble().toInt()
                } catch (e: NumberFormatException) {
                    timber.log.Timber.i(e)
                    null
                }
            }
        }

    /**
     * Network failures only go to errorFlow; any other failure goes to errorHandler, and an HTTP
     * 404 also emits ToFinish so the screen can close.
     */
    fun setUpRegion() {
        val handler = CoroutineExceptionHandler { _, e ->
            timber.log.Timber.i(e)
            when {
                e.isNetworkError() -> {
                    safelyLaunch(viewModelScope) {
                        errorSender.emit(e)
                    }
                }
                else -> {
                    errorHandler(e)
                    if (HttpErrorChecker.isHttpStatus(e, HttpURLConnection.HTTP_NOT_FOUND)) {
                        safelyLaunch(viewModelScope) {
                            regionEventSender.emit(ToFinish)
                        }
                    }
                }
            }
        }

        // The order matters: the factory needs the destination, and regionReady is completed
        // before the location lookup so the paging flows need not wait for it.
        viewModelScope.launch(handler) {
            destination = destinationLogic.getDestinationForTripAndDestination(tripId, destinationArgs)
            factory = ListItem.ItemFactory(destination)
            regionReady.complete(Unit)

            val location = locationLogic.getLastLocation2()

            // showDistance is true only when the last known location lies inside the destination.
            mutableState.update {
                it.copy(
                    myLocation = location,
                    showDistance = destination.isInside(location),
                )
            }

            // Runs only after factory is set; both loaders read factory, and getSearchPoiHistories
            // also reads destination.
            loadPresetData()
        }
    }

    /**
     * The two loads run concurrently, and runCatching turns a failure in either into an empty
     * list, so one failing neither cancels the other nor the parent.
     */
    fun loadPresetData() {
        addJob(
            viewModelScope.launch(launchContext) {
                val tripExpensePlanPoisDeferred = async {
                    runCatching {
                        getTripExpensePlanPois()
                    }.onFailure {
                        errorHandler(it)
                    }
                }

                val searchPoiHistoriesDeferred = async {
                    runCatching {
                        getSearchPoiHistories()
                    }.onFailure {
                        errorHandler(it)
                    }
                }

                // Both results are applied only after both awaits, so presetItems changes in two
                // steps within one coroutine.
                tripExpenseItems.value = tripExpensePlanPoisDeferred.await().getOrElse { emptyList() }
                searchHistoryItems.value = searchPoiHistoriesDeferred.await().getOrElse { emptyList() }
            }
        )
    }

    /**
     * Swaps a "more" button for the items it holds at the same position, e.g. [header, h1, h2,
     * more(h3, h4, h5)] becomes [header, h1, h2, h3, h4, h5]. A button not found by equality
     * leaves the list unchanged.
     */
    fun replaceMoreItem(moreItem: ListItem.MoreButtonItem) {
        val currentList = searchHistoryItems.value.toMutableList()

        val index = currentList.indexOf(moreItem)
        if (index == -1) {
            return
        }

        currentList.remove(moreItem)
        currentList.addAll(index, moreItem.moreItems)

        searchHistoryItems.value = currentList
    }

    /**
     * Navigation is emitted before the history write, so a failing save cannot block moving to the
     * next screen.
     */
    fun onPoiClicked(poiModel: ListItem.PoiItem) {
        safelyLaunch(viewModelScope) {
            // 화면 이동
            emitPoiSelection(poiModel)
            // 검색 히스토리 저장
            saveSearchHistory(poiModel)
        }
    }

    /**
     * Emits only to poiClickFlow, with no navigation event and no history entry.
     */
    fun onPoiSelected(poiModel: ListItem.PoiItem) {
        safelyLaunch(viewModelScope) {
            poiClickSender.emit(poiModel)
        }
    }

    /**
     * The new query feeds suggestionResults, which reacts after the debounce.
     */
    fun onQueryChanged(query: String) {
        mutableState.update { it.copy(query = query) }
    }

    fun clearQuery() {
        mutableState.update { it.copy(query = "") }
    }

    fun getDestinationOrNull(): Destination? {
        return if (::destination.isInitialized) {
            destination
        } else {
            null
        }
    }

    /**
     * With no plan day nothing is fetched; plans the factory cannot turn into an item are dropped,
     * and the title row is added only when at least one item remains.
     */
    private suspend fun getTripExpensePlanPois(): List<ListItem> {
        val poiItems = planDay
            ?.let { day -> tripPlanLogic.fetchTripPlan(tripId, day).plans }
            .orEmpty()
            .mapNotNull { plan ->
                factory.fromPlan(context, plan)
            }

        if (poiItems.isEmpty()) {
            return emptyList()
        }

        val items = mutableListOf<ListItem>()

        items += ListItem.NamedItem(context.getString(StringIds.trip_plan_pois_title))
        items += poiItems.distinctBy { it.id }

        return items
    }

    private suspend fun getSearchPoiHistories(): List<ListItem> {
        val historyList = searchLogic.getSearchPoiHistories(tripId, destination)
        // Keeps at most the first 10 entries; coerceAtMost prevents an out-of-range end when fewer
        // exist.
        val searchHistories = historyList.subList(0, historyList.size.coerceAtMost(10))

        val histories = searchHistories.map { factory.fromHistory(it) }

        val items = mutableListOf<ListItem>()

        if (histories.isNotEmpty()) {
            items += ListItem.NamedItem(context.resources.getString(StringIds.search_histories_title))

            // Beyond two entries, only the first two stay visible, e.g. 5 histories give title,
            // h1, h2 and a button holding h3 to h5.
            if (histories.size > 2) {
                items += appendMoreItem(histories)
            } else {
                items += histories
            }
        }

        return items
    }

    /**
     * Requires at least two items. Both sublists are views over the given list, so the button
     * holds a view rather than a separate copy.
     */
    private fun appendMoreItem(items: List<ListItem>): List<ListItem> {
        val initialItems = items.subList(0, 2)
        val moreItems = items.subList(2, items.size)
        val results = mutableListOf<ListItem>()
        results += initialItems

        results += factory.createMoreButton(
            context.getString(StringIds.show_more),
            moreItems,
            ListItem.PoiItem.PoiItemType.HISTORY,
        )

        return results
    }

    private suspend fun emitPoiSelection(poiModel: ListItem.PoiItem) {
        val regionId = poiModel.regionId
        val poiId = poiModel.poiId
        val lodgingId = poiModel.lodgingId
        val placeId = poiModel.placeId
        val poiItemType = poiModel.poiItemType
        val lodgingType = poiModel.lodgingType

        // A lodging needs the id that matches its type: custom places and reserved hotels use
        // lodgingId, hotel POIs use poiId. A missing id emits nothing.
        if (poiItemType == ListItem.PoiItem.PoiItemType.LODGING && lodgingType != null) {
            when (lodgingType) {
                LodgingType.CUSTOM_POI -> {
                    if (lodgingId != null) {
                        regionEventSender.emit(ToCustomPoiDetail(regionId, lodgingId, tripId))
                    }
                }
                LodgingType.POI_HOTEL -> {
                    if (poiId != null) {
                        regionEventSender.emit(ToLodgingDetail(regionId, poiId, tripId))
                    }
                }
                LodgingType.RESERVED_HOTEL -> {
                    if (lodgingId != null) {
                        regionEventSender.emit(ToMyHotelDetail(regionId, lodgingId, tripId))
                    }
                }
            }
        } else {
            // poiId wins over placeId; a custom place opens under the destination's region id
            // rather than the item's. With neither id, no event is sent.
            when {
                poiId != null -> {
                    regionEventSender.emit(
                        ToPoiDetail(poiModel.documentType, regionId, poiId)
                    )
                }
                placeId != null -> {
                    regionEventSender.emit(
                        ToCustomPoiDetail(destination.regionId, placeId, tripId)
                    )
                }
            }
        }
    }

    private suspend fun saveSearchHistory(poiModel: ListItem.PoiItem) {
        val poiItemType = poiModel.poiItemType

        // Only history, scrap and searched items are recorded; trip-plan items and others return
        // early.
        if (
            poiItemType != ListItem.PoiItem.PoiItemType.HISTORY &&
            poiItemType != ListItem.PoiItem.PoiItemType.SCRAP &&
            poiItemType != ListItem.PoiItem.PoiItemType.SEARCHED
        ) {
            return
        }

        val spot = SpotFactory.fromPoiItem(poiModel)
        searchLogic.addSearchPoiHistory(spot.toSearchPoiHistoryEntity(tripId, destination))
    }

    private fun configureScrapParameter(parameter: ScrapListParameter) {
        parameter.tripId(tripId)
        // Reads the location held in state when the parameter is built, so a later location update
        // applies only to a new paging source.
        parameter.applyUserLocation(state.value.myLocation)
    }

    private fun toScrapPoiModel(scrap: Scrap): ListItem {
        // The cast throws ClassCastException if a scrap's source is not a POI.
        val poi = scrap.content.source as POI

        return factory.fromPoi(
            context = context,
            poi = poi,
            poiItemType = ListItem.PoiItem.PoiItemType.SCRAP,
            thumbnail = scrap.content.image?.getSmallUrl(),
        )
    }

    private fun toLodgingModels(lodgingList: LodgingList): List<ListItem> {
        return lodgingList.lodgings.map {
            factory.fromLodging(context, it)
        }
    }

    /**
     * Paging asks for a new source after each invalidation, and each call builds a new parameter
     * with the current trip id and location.
     */
    private fun createScrapPagingSource() = SearchPoiScrapPagingSource(
        context = context,
        scrapLogic = scrapLogic,
        lodgingLogic = lodgingLogic,
        parameter = ScrapListParameter.of(ScrapListType.POIS) { configureScrapParameter(this) },
        toPoiModel = { toScrapPoiModel(it) },
        toLodgingModels = { toLodgingModels(it) },
    )

    /**
     * The query is captured at creation; once the source applies it, searchQuery in state is set
     * to that same text.
     */
    private fun createSearchPagingSource(query: String) = SearchPoiSearchPagingSource(
        searchLogic = searchLogic,
        tripId = { tripId },
        query = { query },
        toPoiModel = { poi, imageUrl ->
            factory.fromPoi(context, poi, ListItem.PoiItem.PoiItemType.SEARCHED, imageUrl)
        },
        onQueryApplied = {
            mutableState.update {
                it.copy(searchQuery = query)
            }
        },
    )

    /**
     * Lists saved scraps rather than search results, and it starts paging only after the region is
     * ready.
     */
    val searchResults = Pager(
        config = PagingConfig.defaultConfig,
    ) {
        createScrapPagingSource()
    }.flow
        .onStart { regionReady.await() }
        .cachedIn(viewModelScope)

    /**
     * Repeats of the same query are dropped before a 400 ms debounce, and flatMapLatest cancels
     * the previous pager whenever a new query arrives.
     */
    val suggestionResults = mutableState
        .map { it.query }
        .distinctUntilChanged()
        .debounce(400)
        .flatMapLatest { query ->
            if (query.isNotBlank()) {
                Pager(PagingConfig.defaultConfig) {
                    createSearchPagingSource(query)
                }.flow.onStart { regionReady.await() }
            } else {
                // A blank query clears searchQuery and shows an empty page instead of starting a
                // search.
                mutableState.update { it.copy(searchQuery = "") }
                flowOf(PagingData.empty())
            }
        }
        .cachedIn(viewModelScope)

    /**
     * Placed after every property initializer, so tripId, planDay and the flows exist before
     * setUpRegion launches its work.
     */
    init {
        setUpRegion()
    }

    companion object
}
