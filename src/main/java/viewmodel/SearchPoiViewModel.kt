package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.Destination
import app.config.fromDestination
import app.config.namedGeotag
import app.entity.SearchPoiHistoryEntity
import app.loading.LoadingState
import app.logic.ScrapLogic
import app.logic.SearchLogic
import app.paging.PaginatedLoadHandler
import app.spot.ListItem
import app.spot.SearchType
import base.BaseViewModel
import bottomsheet.TextViewAfterTextChangeEvent
import com.telretec.triple.R
import com.telretec.triple.api.model.query.ScrapListParameter
import com.telretec.triple.api.model.query.ScrapListType
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Paginated
import com.telretec.triple.api.model.response.Scrap
import com.telretec.triple.api.model.response.SearchedDocument
import java.util.Date
import kotlinx.coroutines.launch
import logic.TripPlanLogic
import poisearch.SearchPoiUiModel
import search.SearchPoiType
import search.SelectionMode

/**
 * The POI search list: the sections shown before typing (search results of the given query, the
 * day's recommendations, popular places, search history, scraps, the day's plan), the results of
 * the typed text page by page, and the places picked. A SINGLE search returns the one place added;
 * a MULTIPLE one collects them until the screen submits.
 */
class SearchPoiViewModel(
    private val searchLogic: SearchLogic,
    private val scrapLogic: ScrapLogic,
    private val tripPlanLogic: TripPlanLogic,
    private val context: Context,
) : BaseViewModel() {

    private lateinit var searchQuery: SearchPoiUiModel
    private lateinit var destination: Destination
    private lateinit var tripId: String
    private lateinit var factory: ListItem.ItemFactory
    private var searchPoiType = SearchPoiType.DEFAULT
    private var planDay: Int? = null
    private var canAddCustomPoi = false
    private var query = ""

    private val searchResultData = MutableLiveData<List<ListItem>>()
    private val nearbyData = MutableLiveData<List<ListItem>>()
    private val popularData = MutableLiveData<List<ListItem>>()
    private val historyData = MutableLiveData<List<ListItem>>()
    private val scrapData = MutableLiveData<List<ListItem>>()
    private val planData = MutableLiveData<List<ListItem>>()
    private val recentData = MutableLiveData<List<ListItem>>()
    private val selectedData = MutableLiveData<List<ListItem.PoiItem>>(emptyList())
    private val selectedScrollData = MutableLiveData<Int>()
    private val selectedPoiData = MutableLiveData<ListItem.PoiItem>()
    private val moreButtonData = MutableLiveData<Unit>()
    private val scrollData = MutableLiveData<Int>()
    private val toastData = MutableLiveData<String>()
    private val loadStateData = MutableLiveData(LoadingState.NONE)

    /** Scraps of the trip, a page at a time, as the preset list scrolls. */
    private val scrapPager = object : PaginatedLoadHandler<Scrap>() {
        override suspend fun loadPage(page: Int): Paginated<Scrap> =
            scrapLogic.findScraps(ScrapListParameter.of(ScrapListType.POIS) {
                tripId(this@SearchPoiViewModel.tripId)
                page(page)
                pageSize(PAGE_SIZE)
            })
    }

    /** Results of the typed text, a page at a time; the footer shows while a page loads. */
    private val recentPager = object : PaginatedLoadHandler<SearchedDocument<*>>() {
        override suspend fun loadPage(page: Int): Paginated<SearchedDocument<*>> =
            searchLogic.searchPoisInDestination(tripId, destination, query, page, PAGE_SIZE)

        override fun onLoadStateChanged(isLoading: Boolean, page: Int) {
            loadStateData.value = if (isLoading) LoadingState.MODELESS else LoadingState.NONE
        }
    }

    init {
        collectPages(scrapPager, scrapData) { scrap ->
            (scrap.content.source as? POI)?.let {
                factory.fromPoi(context, it, ListItem.PoiItem.PoiItemType.SCRAP, scrap.content.image?.getSmallUrl())
            }
        }
        collectPages(recentPager, recentData) { toPoiItem(it) }
    }

    fun initialize(
        searchQuery: SearchPoiUiModel,
        destination: Destination,
        tripId: String,
        searchPoiType: SearchPoiType,
        planDay: Int?,
        canAddCustomPoi: Boolean,
        screenCategory: Int,
    ) {
        this.searchQuery = searchQuery
        this.destination = destination
        this.tripId = tripId
        this.searchPoiType = searchPoiType
        this.planDay = planDay
        this.canAddCustomPoi = canAddCustomPoi
        factory = ListItem.ItemFactory(destination)
        query = searchQuery.keyword.get().orEmpty()
    }

    fun loadingEvent(): LiveData<Boolean> = loadingEvent

    fun errorEvent(): LiveData<Throwable> = errorEvent

    fun loadState(): LiveData<LoadingState> = loadStateData

    fun searchResultItems(): LiveData<List<ListItem>> = searchResultData

    fun nearbyItems(): LiveData<List<ListItem>> = nearbyData

    fun popularItems(): LiveData<List<ListItem>> = popularData

    fun historyItems(): LiveData<List<ListItem>> = historyData

    fun scrapItems(): LiveData<List<ListItem>> = scrapData

    fun planItems(): LiveData<List<ListItem>> = planData

    fun recentItems(): LiveData<List<ListItem>> = recentData

    fun selectedItems(): LiveData<List<ListItem.PoiItem>> = selectedData

    fun selectedItemScrollPosition(): LiveData<Int> = selectedScrollData

    fun selectedPoi(): LiveData<ListItem.PoiItem> = selectedPoiData

    fun moreButtonEvent(): LiveData<Unit> = moreButtonData

    fun scrollPosition(): LiveData<Int> = scrollData

    fun toastMessage(): LiveData<String> = toastData

    fun poiListLoadHandler(): PaginatedLoadHandler<Scrap> = scrapPager

    fun recentListLoadHandler(): PaginatedLoadHandler<SearchedDocument<*>> = recentPager

    /** Loads every section; a section that fails is reported and the others still load. */
    fun load() {
        if (query.isNotBlank()) {
            loadSection(searchResultData) {
                val items = searchLogic.searchPoisInDestination(tripId, destination, query, 0, PAGE_SIZE).data
                    .mapNotNull { toPoiItem(it) }
                // A search with no result offers to add the place by hand, where the screen allows it.
                if (items.isEmpty() && canAddCustomPoi) listOf(ListItem.AddCustomPoiItem()) else items
            }
        }
        loadSection(nearbyData) {
            tripPlanLogic.fetchPoiRecommendation(tripId, planDay ?: 1, null, null, PAGE_SIZE).pois.map {
                factory.fromPoi(
                    context, it.source, ListItem.PoiItem.PoiItemType.RECOMMEND, it.image?.getSmallUrl(),
                    it.reviewPoint, it.reviewsCount, it.scrapsCount
                )
            }
        }
        loadSection(popularData) {
            searchLogic.listPois(tripId, destination.fromDestination()?.namedGeotag, SearchType.ALL, null, null)
                .data.orEmpty().map {
                    factory.fromPoi(
                        context, it.source, ListItem.PoiItem.PoiItemType.POPULAR, it.image?.getSmallUrl(),
                        it.reviewPoint, it.reviewsCount, it.scrapsCount
                    )
                }
        }
        loadHistory()
        scrapPager.refresh()
        planDay?.let { day ->
            loadSection(planData) {
                tripPlanLogic.fetchTripPlan(tripId, day).plans.mapNotNull { factory.fromPlan(context, it) }
            }
        }
    }

    /** Blank text clears the typed results; other text loads them again from the first page. */
    fun onTextChanged(event: TextViewAfterTextChangeEvent) {
        query = event.editable?.toString()?.trim().orEmpty()
        searchQuery.keyword.set(query)
        if (query.isBlank()) {
            recentData.value = emptyList()
        } else {
            recentPager.refresh()
        }
    }

    /** The search key keeps the text in the search history and loads its results again. */
    fun onSearch() {
        val text = query
        addJob(viewModelScope.launch(launchContext) {
            searchLogic.addHistory(tripId, destination, text)
        })
        recentPager.refresh()
    }

    /** A SINGLE search returns the place; a MULTIPLE one adds it to the picked places, or takes it out again. */
    fun onPoiAdded(poi: ListItem.PoiItem) {
        if (searchPoiType.selectionMode == SelectionMode.SINGLE) {
            selectedPoiData.value = poi
            return
        }
        val current = selectedData.value.orEmpty()
        if (current.any { it.id == poi.id }) {
            selectedData.value = current.filterNot { it.id == poi.id }
        } else {
            selectedData.value = current + poi
            selectedScrollData.value = current.size
            toastData.value = context.getString(R.string.poi_selected)
        }
    }

    /** A tap on a picked place takes it out of the selection. */
    fun onSelectedItemClick(item: ListItem) {
        selectedData.value = selectedData.value.orEmpty().filterNot { it.id == item.id }
    }

    /** An opened place goes into the search history of the trip and destination. */
    fun onPoiSelected(destination: Destination, poi: ListItem.PoiItem) {
        val poiId = poi.poiId ?: return
        val entity = SearchPoiHistoryEntity(
            tripId = tripId,
            geotagId = destination.destinationId,
            poiRegionId = poi.regionId,
            poiId = poiId,
        ).also { entity ->
            // The same columns as the map search's history (Spot.toSearchPoiHistoryEntity), read back by ItemFactory.fromHistory.
            entity.poiName = poi.documentType?.name
            entity.poiAddress = poi.imageUrl
            entity.poiCategory = poi.name
            entity.poiPhone = poi.comment
            entity.poiWebsite = poi.description
            entity.latitude = poi.latitude ?: 0.0
            entity.longitude = poi.longitude ?: 0.0
            entity.lastVisitedAt = Date()
        }
        addJob(viewModelScope.launch(launchContext) {
            searchLogic.addSearchPoiHistory(entity)
            loadHistory()
        })
    }

    /**
     * The recommendations' button opens the day's recommendations; another section's button shows
     * the items it folds, in its place.
     */
    fun onMoreButtonClick(moreButton: ListItem.MoreButtonItem) {
        if (moreButton.moreItemsType == ListItem.PoiItem.PoiItemType.RECOMMEND) {
            moreButtonData.value = Unit
            return
        }
        val section = when (moreButton.moreItemsType) {
            ListItem.PoiItem.PoiItemType.POPULAR -> popularData
            ListItem.PoiItem.PoiItemType.HISTORY -> historyData
            ListItem.PoiItem.PoiItemType.SCRAP -> scrapData
            ListItem.PoiItem.PoiItemType.PLAN -> planData
            else -> return
        }
        val items = section.value.orEmpty()
        val index = items.indexOf(moreButton)
        if (index < 0) return
        moreButton.foldingStatus = ListItem.MoreButtonItem.FoldingStatus.EXPENDED
        section.value = items.take(index) + moreButton.moreItems + items.drop(index + 1)
        scrollData.value = index
    }

    private fun loadHistory() {
        loadSection(historyData) {
            searchLogic.getSearchPoiHistories(tripId, destination).take(HISTORY_SIZE).map { factory.fromHistory(it) }
        }
    }

    private fun loadSection(target: MutableLiveData<List<ListItem>>, load: suspend () -> List<ListItem>) {
        withLoading(viewModelScope.launch(launchContext) {
            target.value = load()
        })
    }

    /** The first page of a refresh replaces the list; the next pages are added to it. */
    private fun <T> collectPages(
        pager: PaginatedLoadHandler<T>,
        target: MutableLiveData<List<ListItem>>,
        toItem: (T) -> ListItem?,
    ) {
        addJob(viewModelScope.launch(launchContext) {
            pager.resultFlow().collect { result ->
                when (result) {
                    is PaginatedLoadHandler.LoadResult.Success -> {
                        val items = result.data.mapNotNull(toItem)
                        // The pager has moved past the page it emitted, so page is 1 after the first page.
                        val firstPage = pager.page <= 1
                        target.value = if (firstPage) items else target.value.orEmpty() + items
                    }
                    is PaginatedLoadHandler.LoadResult.Failure -> errorHandler(result.error)
                }
            }
        })
    }

    private fun toPoiItem(document: SearchedDocument<*>): ListItem? =
        (document.source as? POI)?.let {
            factory.fromPoi(context, it, ListItem.PoiItem.PoiItemType.SEARCHED, document.image?.getSmallUrl())
        }

    private companion object {
        const val PAGE_SIZE = 20
        const val HISTORY_SIZE = 10
    }
}
