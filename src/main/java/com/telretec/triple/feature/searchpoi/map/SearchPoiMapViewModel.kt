/*
 * Holds the state of a map screen for picking POIs: the preset list of each tab, the search
 * results, the picked POIs and the spots of a planned day. setUpRegion has to run first. It
 * resolves the destination, builds the item factory and then emits on regionReady. loadInitialData
 * and every search wait for that emission before they use currentRegion or the factory. Presets
 * and searches each run as a single replaceable job, and whichever finishes last writes mapState.
 * The selection is an immutable list with no repeated ids.
 */
package com.telretec.triple.feature.searchpoi.map

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.config.Destination
import app.config.fromDestination
import app.config.getDestinationId
import app.config.namedGeotag
import app.extension2.safelyLaunch
import app.logic.CustomPoiRepository
import app.logic.DestinationLogic
import app.logic.LodgingLogic
import app.logic.ScrapLogic
import app.logic.SearchLogic
import app.place.model.PoiItem as PoiSheetModel
import app.search3.QuickSearchParams
import app.search3.SearchPoiParams
import app.search3.SearchPoiQuickSearchUiModel
import app.search3.SearchPoiTabModel
import app.search3.SearchPoiTabModel.SearchPoiTab
import app.search3.SearchType
import app.search3.toSearchPoiHistoryEntity
import app.spot.ListItem
import app.spot.Spot
import app.spot.SpotFactory
import base.BaseViewModel
import com.telretec.triple.api.model.query.ScrapListParameter
import com.telretec.triple.api.model.query.ScrapListType
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.SearchedDocument
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import logic.TripPlanLogic
import poisearch.SearchPoiUiModel

/**
 * State of the search-POI map screen: the preset list of the selected tab, the search results,
 * the POIs the user picked and the plan of the day. The trip, region and day come from the
 * screen's intent extras ("tripId", region extras, "planDay").
 */
class SearchPoiMapViewModel(
    private val destinationLogic: DestinationLogic,
    private val searchLogic: SearchLogic,
    private val scrapLogic: ScrapLogic,
    private val lodgingLogic: LodgingLogic,
    private val tripPlanLogic: TripPlanLogic,
    private val customPoiRepository: CustomPoiRepository,
    private val context: Context,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * A missing "tripId" extra becomes an empty string instead of failing here.
     */
    val tripId: String = savedStateHandle.get<String>("tripId").orEmpty()
    private val destinationId = savedStateHandle.getDestinationId()
    /**
     * Null when the extra is absent. Recommendations then use day 1, and the plan stays empty.
     */
    private val planDay: Int? = savedStateHandle.get<Int>("planDay")

    /** Set by setUpRegion; read only after regionReady has emitted. */
    lateinit var currentRegion: Destination
        private set
    /**
     * Assigned only in setUpRegion. Touching it earlier throws, which is why selectCategory checks
     * isInitialized first.
     */
    private lateinit var factory: ListItem.ItemFactory

    val searchHistoryRepository: SearchLogic get() = searchLogic

    private var searchQuery: SearchPoiUiModel? = null
    /**
     * Starts as RECOMMEND, the tab that defaultCategory returns.
     */
    private var selectedTab = defaultCategory()
    private var quickSearch: SearchPoiQuickSearchUiModel? = null
    /**
     * Presets and searches keep separate jobs, so switching tabs does not cancel a search, and a
     * search does not cancel a tab load.
     */
    private var presetJob: Job? = null
    private var searchJob: Job? = null

    /**
     * replay = 1 keeps the last destination. A collector that arrives after setUpRegion, such as
     * first() in a search, gets it at once.
     */
    private val regionSender = MutableSharedFlow<Destination>(replay = 1)
    val regionReady: Flow<Destination> = regionSender.asSharedFlow()

    /**
     * The tab list is built once, from the starting tab and the plan day.
     */
    private val tabState = MutableStateFlow(SearchPoiTabModel.createTabs(selectedTab, planDay))
    val categoryTabs: StateFlow<List<SearchPoiTabModel>> = tabState.asStateFlow()

    private val presetState = MutableStateFlow<List<ListItem>>(emptyList())
    val presetPois: StateFlow<List<ListItem>> = presetState.asStateFlow()

    private val searchState = MutableStateFlow<List<ListItem>>(emptyList())
    val searchResults: StateFlow<List<ListItem>> = searchState.asStateFlow()

    /** Only the POI rows of the search results; these are the ones that get markers. */
    val searchResultPois: Flow<List<ListItem>> = searchState.map { list -> list.filterIsInstance<ListItem.PoiItem>() }

    /** The list last shown in the sheet, preset or search result, is the one drawn on the map. */
    private val mapState = MutableStateFlow<List<ListItem>>(emptyList())
    val mapPois: Flow<List<ListItem>> = mapState.asStateFlow()

    private val selectedState = MutableStateFlow<List<ListItem.PoiItem>>(emptyList())
    val selectedPois: StateFlow<List<ListItem.PoiItem>> = selectedState.asStateFlow()

    /** Spots of the trip plan of planDay; empty without a day. */
    private val planState = MutableStateFlow<List<Spot>>(emptyList())
    val planSpots: StateFlow<List<Spot>> = planState.asStateFlow()

    /** The query whose results were applied last (used to highlight matches in the lists). */
    private val keywordSender = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * With no subscriber, a keyword is dropped because there is no replay. With a slow subscriber,
     * one keyword is buffered before emit suspends.
     */
    val keywordUpdates: Flow<String> = keywordSender.asSharedFlow()

    /**
     * Returns null instead of throwing when setUpRegion has not run yet.
     */
    fun getDestinationOrNull(): Destination? = if (::currentRegion.isInitialized) currentRegion else null

    fun bindSearchQuery(query: SearchPoiUiModel) {
        searchQuery = query
    }

    /**
     * currentRegion and factory are assigned before the emit, so code resumed by regionReady sees
     * both set.
     */
    suspend fun setUpRegion() {
        val destination = destinationLogic.getDestinationForTripAndDestination(tripId, destinationId)
        currentRegion = destination
        factory = ListItem.ItemFactory(destination)
        regionSender.emit(destination)
    }

    /** Waits for the region, then loads the selected tab and the day plan. */
    fun loadInitialData() {
        addJob(
            viewModelScope.launch(launchContext) {
                // Suspends until setUpRegion has emitted. The preset load started next runs in its
                // own job, while the plan fetch continues here.
                regionReady.first()
                loadPresets(selectedTab)
                planState.value = fetchTripPlanSpots()
            }
        )
    }

    fun defaultCategory(): SearchPoiTab = SearchPoiTab.RECOMMEND

    fun selectCategory(type: SearchPoiTab) {
        selectedTab = type
        // Only each tab's selectedState flag changes. tabState keeps the same list, so the
        // StateFlow itself does not emit.
        tabState.value.forEach { it.selectedState.set(it.type == type) }
        // Before the region is ready, only selectedTab is updated; loadInitialData later loads
        // whichever tab it then holds.
        if (::factory.isInitialized) {
            loadPresets(type)
        }
    }

    /**
     * Both this and getQuickSearchModel return the last quick-search model. search() resets it to
     * null.
     */
    fun selectedQuickSearch(): SearchPoiQuickSearchUiModel? = quickSearch

    fun getQuickSearchModel(): SearchPoiQuickSearchUiModel? = quickSearch

    /**
     * Returns a new ArrayList, so the caller cannot change the selection state through it.
     */
    fun selectedPoiList(): ArrayList<ListItem.PoiItem> = ArrayList(selectedState.value)

    /** Adds the POI, or removes it when it is already selected. */
    fun toggleSelection(poi: ListItem.PoiItem) {
        val current = selectedState.value
        // POIs match by id. For example, picking A, then B, then A again leaves [B].
        selectedState.value = if (current.any { it.id == poi.id }) {
            current.filterNot { it.id == poi.id }
        } else {
            current + poi
        }
    }

    fun addSelectedItem(poi: ListItem.PoiItem) {
        // Unlike toggleSelection, this never removes a POI that is already there.
        if (selectedState.value.none { it.id == poi.id }) {
            selectedState.value = selectedState.value + poi
        }
    }

    /** A POI from the map's place sheet: toggles it in the selection like a list row. */
    fun addPoi(model: PoiSheetModel) {
        // A Triple POI keeps its id as poiId, and a personal place keeps it as placeId. Any other
        // sheet model is ignored.
        val poi = when (model) {
            is PoiSheetModel.TriplePoi -> ListItem.PoiItem(
                poiItemType = ListItem.PoiItem.PoiItemType.SEARCHED,
                poiId = model.id,
                documentType = model.documentType,
                imageUrl = model.imageUrl,
                name = model.name,
                description = model.description,
                latitude = model.latitude,
                longitude = model.longitude,
            )
            is PoiSheetModel.MyPlace -> ListItem.PoiItem(
                poiItemType = ListItem.PoiItem.PoiItemType.MY_PLACE,
                documentType = model.documentType,
                imageUrl = model.imageUrl,
                name = model.name,
                description = model.description,
                latitude = model.latitude,
                longitude = model.longitude,
                placeId = model.id,
            )
            else -> return
        }
        toggleSelection(poi)
    }

    /** A spot opened from its marker is kept in the search history. */
    fun addSpot(spot: Spot) {
        // saveSearchHistory reads currentRegion, so this relies on setUpRegion having run.
        safelyLaunch(viewModelScope) {
            saveSearchHistory(spot)
        }
    }

    /** A spot opened from the search list is kept in the search history. */
    fun loadSpotDetailIfNeeded(spot: Spot) {
        safelyLaunch(viewModelScope) {
            saveSearchHistory(spot)
        }
    }

    fun search(params: SearchPoiParams) {
        // Clearing quickSearch first lets an empty keyword result show the add-custom-place row.
        quickSearch = null
        launchSearch(params.type, params.query) {
            when (params.type) {
                // History is cut to its first ten entries in the order returned. The lambda runs
                // after regionReady, so currentRegion and factory are set by then.
                SearchType.HISTORY -> searchLogic.getSearchPoiHistories(tripId, currentRegion)
                    .take(10)
                    .map { factory.fromHistory(it) }
                // Only page 0 with PAGE_SIZE results is fetched; this screen loads no further
                // pages.
                SearchType.AROUND_SEARCH -> toPoiItems(
                    searchLogic.searchPoisNearLocation(
                        tripId, currentRegion, params.latitude, params.longitude, params.range, params.query, 0, PAGE_SIZE
                    ).data
                )
                else -> toPoiItems(searchLogic.searchPoisInDestination(tripId, currentRegion, params.query, 0, PAGE_SIZE).data)
            }
        }
    }

    /** Runs the quick search and calls onApplied once its results are in. */
    fun applyQuickSearch(params: QuickSearchParams, onApplied: () -> Unit) {
        // Set before the launch, so when the search finishes the empty-result check sees a quick
        // search and shows no add row.
        quickSearch = params.model
        launchSearch(params.type, params.model.name, onApplied) { quickSearchItems(params) }
    }

    /**
     * The same search as applyQuickSearch, but with no completion callback.
     */
    fun searchAgain(params: QuickSearchParams) {
        quickSearch = params.model
        launchSearch(params.type, params.model.name) { quickSearchItems(params) }
    }

    suspend fun fetchRecommendations(): List<ListItem> {
        // Without a plan day, recommendations are asked for day 1.
        val day = planDay ?: 1
        val recommendation = tripPlanLogic.fetchPoiRecommendation(tripId, day, null, null, PAGE_SIZE)
        return recommendation.pois.map {
            factory.fromPoi(
                context, it.source, ListItem.PoiItem.PoiItemType.RECOMMEND, it.image?.getSmallUrl(),
                it.reviewPoint, it.reviewsCount, it.scrapsCount
            )
        }
    }

    suspend fun fetchScrapPlaces(): List<ListItem> {
        // No page is set, so only the first page of scraps is listed. Scraps whose content is not
        // a POI are skipped.
        val parameter = ScrapListParameter.of(ScrapListType.POIS) { tripId(this@SearchPoiMapViewModel.tripId) }
        return scrapLogic.findScraps(parameter).data.mapNotNull { scrap ->
            (scrap.content.source as? POI)?.let {
                factory.fromPoi(context, it, ListItem.PoiItem.PoiItemType.SCRAP, scrap.content.image?.getSmallUrl())
            }
        }
    }

    suspend fun fetchLodgings(): List<ListItem> =
        lodgingLogic.getLodgings(tripId).lodgings.map { factory.fromLodging(context, it) }

    suspend fun fetchMyPlaces(): List<ListItem> =
        customPoiRepository.getCustomPois(null).map { factory.fromCustomPoi(context, it) }

    suspend fun fetchTripPlanSpots(): List<Spot> {
        // Without a plan day, no plan is fetched and the list is empty.
        val day = planDay ?: return emptyList()
        val plans = tripPlanLogic.fetchTripPlan(tripId, day).plans
        return SpotFactory.fromPlan(context.resources, plans, scrapLogic, currentRegion)
    }

    private fun loadPresets(type: SearchPoiTab) {
        // Cancelling the earlier load keeps a slow previous tab from overwriting the newly
        // selected one.
        presetJob?.cancel()
        presetJob = viewModelScope.launch(launchContext) {
            presetState.value = when (type) {
                SearchPoiTab.RECOMMEND -> fetchRecommendations()
                SearchPoiTab.RECENT_SCRAP -> fetchScrapPlaces()
                SearchPoiTab.LODGING -> fetchLodgings()
                SearchPoiTab.MY_PLACE -> fetchMyPlaces()
            }
            // The map follows the presets whenever a tab finishes loading, even if search results
            // were shown before.
            mapState.value = presetState.value
        }.also { withLoading(it) }
    }

    /** Each new search cancels the one still running; the list is replaced when it completes. */
    private fun launchSearch(
        type: SearchType,
        query: String,
        onApplied: () -> Unit = {},
        load: suspend () -> List<ListItem>,
    ) {
        // Cancelling the earlier search keeps stale results from replacing newer ones.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(launchContext) {
            regionReady.first()
            val items = load()
            // A keyword search with no result offers to add the place by hand.
            searchState.value = if (items.isEmpty() && type != SearchType.HISTORY && quickSearch == null) {
                listOf(ListItem.AddCustomPoiItem())
            } else {
                items
            }
            mapState.value = searchState.value
            // The keyword and onApplied come after both lists are updated, so listeners see the
            // new results. onApplied does not run if load throws or the job is cancelled.
            keywordSender.emit(query)
            onApplied()
        }.also { withLoading(it) }
    }

    /** One search per document type of the model, around the given point when there is one. */
    private suspend fun quickSearchItems(params: QuickSearchParams): List<ListItem> {
        // The geotag is null when the region has no geotag form, and the search is then sent
        // without one.
        val geotag = currentRegion.fromDestination()?.namedGeotag
        // One request per document type, with results concatenated in type order. If any request
        // fails, the whole quick search fails.
        return params.model.types.flatMap { type ->
            toPoiItems(
                searchLogic.searchDocumentsByGeotag(
                    tripId, geotag, null, "", type, null, params.range, params.latitude, params.longitude, 0
                ).data
            )
        }
    }

    /**
     * Documents whose source is not a POI are dropped.
     */
    private fun toPoiItems(documents: List<SearchedDocument<*>>): List<ListItem> =
        documents.mapNotNull { document ->
            (document.source as? POI)?.let {
                factory.fromPoi(context, it, ListItem.PoiItem.PoiItemType.SEARCHED, document.image?.getSmallUrl())
            }
        }

    private suspend fun saveSearchHistory(spot: Spot) {
        // Needs currentRegion, so it fails if setUpRegion has not run.
        searchLogic.addSearchPoiHistory(spot.toSearchPoiHistoryEntity(tripId, currentRegion))
    }

    /** Builds the view model from the app's logic classes and the screen's saved state. */
    class Factory @Inject constructor(
        private val destinationLogic: DestinationLogic,
        private val searchLogic: SearchLogic,
        private val scrapLogic: ScrapLogic,
        private val lodgingLogic: LodgingLogic,
        private val tripPlanLogic: TripPlanLogic,
        private val customPoiRepository: CustomPoiRepository,
        private val context: Context,
    ) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always builds this view model, so the unchecked cast holds
         * only when this class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            SearchPoiMapViewModel(
                destinationLogic, searchLogic, scrapLogic, lodgingLogic, tripPlanLogic, customPoiRepository,
                context, extras.createSavedStateHandle()
            ) as T
    }

    private companion object {
        /**
         * Shared size for recommendations and for the single result page of each search.
         */
        const val PAGE_SIZE = 20
    }
}
