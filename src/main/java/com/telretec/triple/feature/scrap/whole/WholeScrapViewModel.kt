/*
 * Drives a paged list of scraps filtered by content type and region. setUpData loads the region
 * list and then seeds five type filters. Any change to the selected region or the filter list
 * builds a new Pager, whose source asks for only the selected types at the last known location.
 * Deletions made here, or reported by scrap events, are hidden by filtering the cached paging data
 * against a set of content ids instead of reloading. Events gathered in the background take effect
 * only when handlePendingEvents is called.
 */
package com.telretec.triple.feature.scrap.whole

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import base.BaseViewModel
import com.telretec.triple.api.model.query.ScrapListParameter
import com.telretec.triple.api.model.query.ScrapListType
import com.telretec.triple.api.model.response.ScrapRegion
import app.event3.ScrapEvent
import app.extension2.safelyLaunch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logic.LocationLogic
import app.logic.ScrapLogic
import app.ext.defaultConfig
import app.scrap.query.applyUserLocation
import resource.ResourceIds
import app.scrap2.ScrapUpdateParameter
import app.scrap.ui.ScrapItemUiModel
import app.scrap.ui.ScrapPagingSource

class WholeScrapViewModel(
    private val scrapLogic: ScrapLogic,
    private val locationLogic: LocationLogic,
) : BaseViewModel() {

    /**
     * Read on every access, so each new paging source uses the location current when it is
     * created.
     */
    private val location
        get() = locationLogic.lastLocation

    private val _scrapItemsFlow = MutableStateFlow<List<WholeScrapTypeFilterUiModel>>(emptyList())
    val scrapItemsFlow: StateFlow<List<WholeScrapTypeFilterUiModel>> = _scrapItemsFlow.asStateFlow()

    private val _regionFilterFlow = MutableStateFlow<ScrapRegion?>(null)
    val regionFilterFlow: StateFlow<ScrapRegion?> = _regionFilterFlow.asStateFlow()

    private val _addSignalFlow = MutableSharedFlow<Unit>()
    val addSignalFlow: SharedFlow<Unit> = _addSignalFlow.asSharedFlow()

    // scrap events collected in the background, applied in handlePendingEvents
    private val pendingEvents = linkedMapOf<String, ScrapEvent.EventType>()

    /**
     * Assigned before the type filters are seeded, so pagers built from the seeded filters receive
     * the loaded regions.
     */
    var regionList = listOf<ScrapRegion>()
        private set

    /**
     * Each distinct pair of region and filter list gets its own Pager, and flatMapLatest drops the
     * previous one. For example, toggling ARTICLE off emits a new list, which builds a source for
     * the four remaining types. cachedIn shares the result across collectors.
     */
    private val scrapPagingDataFlow: Flow<PagingData<ScrapItemUiModel>> = combine(
        _regionFilterFlow,
        _scrapItemsFlow
    ) { selectedRegion, scrapItemList -> selectedRegion to scrapItemList }
        .distinctUntilChanged()
        .flatMapLatest { (selectedRegion, scrapItemList) ->
            Pager(
                PagingConfig.defaultConfig,
                null
            ) {
                // The factory runs again on every invalidation, so a refreshed source picks up the
                // latest location.
                ScrapPagingSource(
                    scrapLogic, ScrapListParameter.ofListTypes(scrapItemList.filter { it.selected }.map { it.type }) {
                        region(selectedRegion?.id)
                        applyUserLocation(location)
                    }, regionList, selectedRegion
                )
            }.flow
        }.cachedIn(viewModelScope)

    /**
     * Content ids hidden from the list until an add event clears them.
     */
    private val selectedIds = MutableStateFlow<Set<String>>(setOf())

    // hides removed scraps without reloading the paging source
    val pagingDataFlow = combine(scrapPagingDataFlow, selectedIds) { pagingDataFlow, ids ->
        if (ids.isNotEmpty()) pagingDataFlow.filter { !ids.contains(it.contentId) }
        else {
            // An empty set passes the cached data through without filtering.
            pagingDataFlow
        }
    }

    init {
        setUpData()
        setUpEvent()
    }

    fun deleteScrap(context: Context, model: ScrapItemUiModel) {
        addJob(viewModelScope.launch(launchContext) {
            scrapLogic.removeContent(context, model.scrap.content)
            // Runs only after removeContent returns, so the item disappears once the removal call
            // has finished.
            selectedIds.update {
                it.plus(model.contentId)
            }
        })
    }

    fun toggleTypeFilter(typeFilter: WholeScrapTypeFilterUiModel) {
        // Matches by equality on the whole model, so a stale copy whose selected flag differs
        // toggles nothing.
        _scrapItemsFlow.update { filters ->
            filters.map { filter ->
                if (filter == typeFilter) filter.copy(selected = !filter.selected)
                else filter
            }
        }
    }

    fun setRegionFilter(regionFilter: ScrapRegion?) {
        // Null means no region filter, and region(null) is passed to the query.
        _regionFilterFlow.value = regionFilter
    }

    fun handlePendingEvents() {
        // ADD takes priority. Any DELETE entries in the same batch are not added to selectedIds in
        // this branch.
        if (pendingEvents.values.contains(ScrapEvent.EventType.ADD)) {
            viewModelScope.launch {
                _addSignalFlow.emit(Unit)
            }
            // Every hidden id is reset, not just ids from this batch.
            selectedIds.value = emptySet()
        } else if (pendingEvents.values.contains(ScrapEvent.EventType.DELETE)) {
            val deletedIds = pendingEvents.filter { it.value == ScrapEvent.EventType.DELETE }.keys
            selectedIds.update {
                it.plus(deletedIds)
            }
        }

        // Clearing makes each collected event take effect at most once.
        pendingEvents.clear()
    }

    fun updateMemo(model: ScrapItemUiModel) {
        addJob(viewModelScope.launch(launchContext) {
            // Uses the region selected at the time of the call, or null if there is none.
            val param = ScrapUpdateParameter.fromModelWithRegion(model, regionFilterFlow.value?.id)
            scrapLogic.updateMemo(param)
        })
    }

    fun setUpData() {
        addJob(viewModelScope.launch(launchContext) {
            regionList = scrapLogic.getScrapRegions()

            // Assigning this list emits a new pair, which builds the first pager with these
            // filters.
            _scrapItemsFlow.value = listOf(
                WholeScrapTypeFilterUiModel.create(ScrapListType.ATTRACTION, ResourceIds.attraction),
                WholeScrapTypeFilterUiModel.create(ScrapListType.ARTICLE, ResourceIds.article),
                WholeScrapTypeFilterUiModel.create(ScrapListType.RESTAURANT, ResourceIds.restaurant),
                WholeScrapTypeFilterUiModel.create(ScrapListType.HOTEL, ResourceIds.hotel),
                WholeScrapTypeFilterUiModel.create(ScrapListType.TNA, ResourceIds.tna),
            )
        })
    }

    private fun setUpEvent() {
        safelyLaunch(viewModelScope) {
            scrapLogic.scrapEvents
                .distinctUntilChanged()
                .collect {
                    // A later event for the same object id overwrites the earlier one, so only the
                    // latest type per id is applied.
                    pendingEvents[it.objectId] = it.eventType
                }
        }
    }
}
