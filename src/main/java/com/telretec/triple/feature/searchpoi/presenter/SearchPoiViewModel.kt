/*
 * Drives the list screen for searching POIs. initialize stores the trip, destination and options,
 * builds the item factory, loads the sections shown before a query in one job, and searches at
 * once if the screen opened with a keyword. Two PaginatedLoadHandlers page scrapped places and
 * search results. Their collectors, started in init, rebuild the matching LiveData on the first
 * page and append on later ones. A search replaces searchSource and refreshes its handler, and
 * every result list shown also becomes the map's markers. Picks either return one POI or toggle it
 * in a selection, depending on the selection mode.
 */
package com.telretec.triple.feature.searchpoi.presenter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.Destination
import app.loading.LoadingState
import app.logic.CustomPoiRepository
import app.logic.LodgingLogic
import app.logic.ScrapLogic
import app.logic.SearchLogic
import app.paging.PaginatedLoadHandler
import app.search3.toSearchPoiHistoryEntity
import app.spot.ListItem
import app.spot.Spot
import app.spot.SpotFactory
import base.BaseViewModel
import com.telretec.triple.api.model.query.ScrapListParameter
import com.telretec.triple.api.model.query.ScrapListType
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Scrap
import com.telretec.triple.api.model.response.Paginated
import com.telretec.triple.api.model.response.SearchedDocument
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logic.TripPlanLogic
import mapstate.MapState
import poisearch.SearchPoiUiModel
import search.SearchPoiType
import search.SelectionMode

/**
 * State of SearchPoiActivity: the sections shown before a query (recent searches, recommendations,
 * scrapped places, lodgings, my places), the paged keyword results, the POIs picked so far and the
 * plan of the day drawn on the map. Everything loads through the app's logic classes once
 * [initialize] has the trip and its destination.
 */
class SearchPoiViewModel @Inject constructor(
    private val searchLogic: SearchLogic,
    private val scrapLogic: ScrapLogic,
    private val lodgingLogic: LodgingLogic,
    private val tripPlanLogic: TripPlanLogic,
    private val customPoiRepository: CustomPoiRepository,
    private val context: Context,
) : BaseViewModel() {

    /**
     * Used by onQueryChanged, search and searchAround, so these need initialize to have run.
     */
    private lateinit var query: SearchPoiUiModel
    lateinit var destination: Destination
        private set
    lateinit var tripId: String
        private set
    private lateinit var factory: ListItem.ItemFactory
    private var searchPoiType = SearchPoiType.DEFAULT
    private var planDay: Int? = null
    private var canAddCustomPoi = false
    /**
     * Called at the end of initialize's loading job, or at once by setOnInitialized if that job
     * has finished.
     */
    private var onInitialized: (() -> Unit)? = null
    private var searchJob: Job? = null

    val loading: LiveData<Boolean> get() = loadingEvent
    val error: LiveData<Throwable> get() = errorEvent

    /**
     * MODELESS only while a page after the first is loading; otherwise NONE.
     */
    val footerState = MutableLiveData(LoadingState.NONE)

    val recentSearches = MutableLiveData<List<ListItem>>()
    /** No logic class of this version lists a trip's regions as rows, so nothing posts this section. */
    val regions = MutableLiveData<List<ListItem>>()
    /**
     * Filled with the trip's lodging rows in initialize.
     */
    val poiTypes = MutableLiveData<List<ListItem>>()
    /**
     * Rows of the scrapped places, built page by page by sectionLoadHandler.
     */
    val savedPois = MutableLiveData<List<ListItem>>()
    val suggestions = MutableLiveData<List<ListItem>>()
    /**
     * Filled with the custom POIs in initialize.
     */
    val spotItems = MutableLiveData<List<ListItem>>()

    val searchResults = MutableLiveData<List<ListItem>>()
    val selectedPois = MutableLiveData<List<ListItem.PoiItem>>(emptyList())
    val scrollSelectedItemsEvent = MutableLiveData<Unit>()
    val poiResult = MutableLiveData<ListItem.PoiItem>()
    val toastMessage = MutableLiveData<String>()

    /**
     * The buffer of one lets tryEmit in selectItem succeed without suspending. While that one is
     * unconsumed, further signals are dropped.
     */
    private val selectedItemsSender = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val selectedItemsChanged: Flow<Unit> = selectedItemsSender.asSharedFlow()

    /** Spots of the listed search results; these get the map's markers. */
    private val spotSender = MutableStateFlow(MapState())
    val spotState: StateFlow<MapState> = spotSender.asStateFlow()

    /** Spots of the plan of planDay; empty without a day. */
    private val planSender = MutableStateFlow<List<Spot>>(emptyList())
    val planSpots: StateFlow<List<Spot>> = planSender.asStateFlow()

    /**
     * Becomes true only after every step of initialize's loading job has completed.
     */
    private val mapDataSender = MutableStateFlow(false)
    val isMapDataReady: Flow<Boolean> = mapDataSender.asStateFlow()

    /** Pages the scrapped places of the trip (savedPois), the section list's paged part. */
    val sectionLoadHandler = object : PaginatedLoadHandler<Scrap>() {
        // Reads tripId at load time, so refreshing before initialize would fail.
        override suspend fun loadPage(page: Int): Paginated<Scrap> {
            val pageNumber = page
            return scrapLogic.findScraps(
                ScrapListParameter.of(ScrapListType.POIS) {
                    tripId(this@SearchPoiViewModel.tripId)
                    page(pageNumber)
                    pageSize(PAGE_SIZE)
                }
            )
        }
    }

    /** Where the current search's pages come from; set by search and searchAround. */
    private var searchSource: suspend (Int) -> Paginated<SearchedDocument<*>> = { Paginated.empty() }

    /** Pages the results of the current search. */
    val searchResultLoadHandler = object : PaginatedLoadHandler<SearchedDocument<*>>() {
        override suspend fun loadPage(page: Int) = searchSource(page)

        override fun onLoadStateChanged(isLoading: Boolean, page: Int) {
            // For example, loading page 0 shows no footer, loading page 2 shows MODELESS, and the
            // end of any load resets it to NONE.
            footerState.value = if (isLoading && page > 0) LoadingState.MODELESS else LoadingState.NONE
        }
    }

    init {
        // The collector is started in init, but rows only arrive after initialize has refreshed
        // the handler, by which time factory is set.
        viewModelScope.launch(launchContext) {
            sectionLoadHandler.resultFlow().collect { result ->
                when (result) {
                    is PaginatedLoadHandler.LoadResult.Success -> {
                        val rows = result.data.mapNotNull { scrap ->
                            (scrap.content.source as? POI)?.let {
                                factory.fromPoi(context, it, ListItem.PoiItem.PoiItemType.SCRAP, scrap.content.image?.getSmallUrl())
                            }
                        }
                        // When the handler's page is 1 or less the list starts over; otherwise the
                        // new rows are appended to what savedPois already holds.
                        val previous = if (sectionLoadHandler.page <= 1) emptyList() else savedPois.value.orEmpty()
                        savedPois.value = previous + rows
                    }
                    is PaginatedLoadHandler.LoadResult.Failure -> errorHandler(result.error)
                }
            }
        }
        viewModelScope.launch(launchContext) {
            searchResultLoadHandler.resultFlow().collect { result ->
                when (result) {
                    is PaginatedLoadHandler.LoadResult.Success -> {
                        val rows = toPoiItems(result.data)
                        val previous = if (searchResultLoadHandler.page <= 1) emptyList() else searchResults.value.orEmpty()
                        // A keyword search with no result offers to add the place by hand.
                        showResults(
                            if (previous.isEmpty() && rows.isEmpty() && canAddCustomPoi) listOf(ListItem.AddCustomPoiItem())
                            else previous + rows
                        )
                    }
                    is PaginatedLoadHandler.LoadResult.Failure -> errorHandler(result.error)
                }
            }
        }
    }

    fun initialize(
        query: SearchPoiUiModel,
        destination: Destination,
        tripId: String,
        searchPoiType: SearchPoiType,
        planDay: Int?,
        canAddCustomPoi: Boolean,
    ) {
        this.query = query
        this.destination = destination
        this.tripId = tripId
        this.searchPoiType = searchPoiType
        this.planDay = planDay
        this.canAddCustomPoi = canAddCustomPoi
        factory = ListItem.ItemFactory(destination)
        // The steps run one after another. If one throws, the later sections stay unset,
        // mapDataSender stays false and onInitialized is not called.
        viewModelScope.launch(launchContext) {
            recentSearches.value = searchLogic.getSearchPoiHistories(tripId, destination).take(10).map { factory.fromHistory(it) }
            suggestions.value = fetchRecommendations()
            // Only starts the paging; the scrap rows reach savedPois through the collector in
            // init.
            sectionLoadHandler.refresh()
            poiTypes.value = lodgingLogic.getLodgings(tripId).lodgings.map { factory.fromLodging(context, it) }
            spotItems.value = customPoiRepository.getCustomPois(null).map { factory.fromCustomPoi(context, it) }
            planSender.value = fetchPlanSpots()
            mapDataSender.value = true
            onInitialized?.invoke()
        }.also { withLoading(it) }
        // A query the screen was opened with is searched at once.
        query.keyword.get()?.takeIf { it.isNotBlank() }?.let { onQueryChanged(it) }
    }

    /** Runs once the first sections have loaded (right away when they already have). */
    fun setOnInitialized(block: () -> Unit) {
        onInitialized = block
        // If the sections are already loaded, the block runs now; otherwise it runs when the
        // initialize job ends.
        if (mapDataSender.value) block()
    }

    /** A blank query clears the results; any other starts a new keyword search. */
    fun onQueryChanged(text: String) {
        query.keyword.set(text)
        // A blank query cancels the running search and resets the source, so later loads return
        // nothing. It shows an empty list with no add row.
        if (text.isBlank()) {
            searchJob?.cancel()
            searchSource = { Paginated.empty() }
            showResults(emptyList())
            return
        }
        searchJob?.cancel()
        searchJob = viewModelScope.launch(launchContext) { search(text) }
    }

    suspend fun search(text: String) {
        query.keyword.set(text)
        // The lambda captures text, so later pages keep searching this keyword until another
        // search replaces the source.
        startSearch { page -> searchLogic.searchPoisInDestination(tripId, destination, text, page, PAGE_SIZE) }
    }

    /** Searches the current keyword around the camera's centre within [radius] meters. */
    fun searchAround(latitude: Double?, longitude: Double?, radius: Int) {
        // With no keyword set, the area is searched with an empty query.
        val text = query.keyword.get().orEmpty()
        searchJob?.cancel()
        searchJob = viewModelScope.launch(launchContext) {
            startSearch { page ->
                searchLogic.searchPoisNearLocation(tripId, destination, latitude, longitude, radius, text, page, PAGE_SIZE)
            }
        }
    }

    /** A single-pick search returns the POI; a multi-pick one adds or removes it from the selection. */
    fun selectItem(item: ListItem) {
        // Rows other than POIs, such as the add row, are ignored and not saved to history.
        val poi = item as? ListItem.PoiItem ?: return
        // History is saved in both selection modes, before the branch.
        safelyAddHistory(poi)
        if (searchPoiType.selectionMode == SelectionMode.SINGLE) {
            poiResult.value = poi
            return
        }
        val current = selectedPois.value.orEmpty()
        val added = current.none { it.id == poi.id }
        // Matching is by id: a new POI is appended, and one already selected is removed.
        selectedPois.value = if (added) current + poi else current.filterNot { it.id == poi.id }
        selectedItemsSender.tryEmit(Unit)
        // The list scrolls only when an item was added, not when one was removed.
        if (added) scrollSelectedItemsEvent.value = Unit
    }

    /** A new search starts again from its first page. */
    private fun startSearch(load: suspend (Int) -> Paginated<SearchedDocument<*>>) {
        // The source must be replaced before the refresh, so the first page is loaded from the new
        // search.
        searchSource = load
        searchResultLoadHandler.refresh()
    }

    private fun showResults(rows: List<ListItem>) {
        searchResults.value = rows
        // Markers come only from POI rows, so a list holding just the add row clears the map.
        spotSender.value = MapState(rows.filterIsInstance<ListItem.PoiItem>().map { SpotFactory.fromPoiItem(it) })
    }

    private fun toPoiItems(documents: List<SearchedDocument<*>>): List<ListItem> =
        documents.mapNotNull { document ->
            (document.source as? POI)?.let {
                factory.fromPoi(context, it, ListItem.PoiItem.PoiItemType.SEARCHED, document.image?.getSmallUrl())
            }
        }

    private suspend fun fetchRecommendations(): List<ListItem> {
        // Without a plan day, recommendations are asked for day 1.
        val recommendation = tripPlanLogic.fetchPoiRecommendation(tripId, planDay ?: 1, null, null, PAGE_SIZE)
        return recommendation.pois.map {
            factory.fromPoi(
                context, it.source, ListItem.PoiItem.PoiItemType.RECOMMEND, it.image?.getSmallUrl(),
                it.reviewPoint, it.reviewsCount, it.scrapsCount
            )
        }
    }

    private suspend fun fetchPlanSpots(): List<Spot> {
        // Without a plan day, no plan is fetched and the map shows no plan spots.
        val day = planDay ?: return emptyList()
        return SpotFactory.fromPlan(context.resources, tripPlanLogic.fetchTripPlan(tripId, day).plans, scrapLogic, destination)
    }

    /** A picked POI is kept in the search history. */
    private fun safelyAddHistory(poi: ListItem.PoiItem) {
        // Saved in its own coroutine, so the pick is handled without waiting for the history
        // write.
        viewModelScope.launch(launchContext) {
            searchLogic.addSearchPoiHistory(SpotFactory.fromPoiItem(poi).toSearchPoiHistoryEntity(tripId, destination))
        }
    }

    private companion object {
        /**
         * Shared size for scrap pages, search pages and recommendations.
         */
        const val PAGE_SIZE = 20
    }
}
