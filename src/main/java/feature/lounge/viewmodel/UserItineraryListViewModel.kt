/*
 * Pages one user's itineraries as preview items and publishes their region filters and item
 * actions through LiveData. The Pager makes a new paging source from dataFilter on each load, so
 * applyUserFilter must run before pagingDataFlow is collected and before loadRegionFilterData,
 * which writes regions into that filter. The list's item callbacks come back through the
 * ContentEventListener overrides, which post the item to the matching LiveData for the view to act
 * on.
 */
package feature.lounge.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import base.BaseViewModel
import app.ext.defaultPageSize
import app.extension2.safelyLaunch
import app.extension2.typicalLaunch
import app.feature.item.ContentFeedItem
import app.feature.item.ItineraryPreviewItem
import app.feature.item.RegionFilterItem
import app.feature.item.UserItineraryListFilter
import listener.ContentEventListener
import livedata.asLiveData
import app.logic.LoungeApi
import app.logic.UserLogic
import app.lounge.UserItineraryPagingSource
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class UserItineraryListViewModel(
    private val loungeLogic: LoungeApi,
    private val userLogic: UserLogic
) : BaseViewModel(), ContentEventListener {

    /**
     * Reading this before applyUserFilter throws UninitializedPropertyAccessException, both in the
     * paging source factory and in loadRegionFilterData.
     */
    lateinit var dataFilter: UserItineraryListFilter

    private val _regionFilterList = MutableLiveData<List<RegionFilterItem>>()
    val regionFilterList = _regionFilterList.asLiveData()

    /**
     * Looked up once, when the first item is mapped, then reused for every preview item.
     */
    private val currentUserId by lazy { userLogic.getCurrentUserId() }

    /**
     * With prefetchDistance 4, the next page is requested once the list comes within four items of
     * the loaded end.
     */
    private val dataFetcher = Pager(
        config = PagingConfig(
            pageSize = PagingConfig.defaultPageSize,
            prefetchDistance = 4,
            initialLoadSize = PagingConfig.defaultPageSize
        ),
        pagingSourceFactory = {
            UserItineraryPagingSource(
                loungeLogic,
                dataFilter
            )
        }
    )

    // Wraps each loaded itinerary into a list item and caches the stream for the view model's lifetime.
    val pagingDataFlow = dataFetcher
        .flow
        .map { pagingData ->
            pagingData.map { itinerary ->
                ItineraryPreviewItem(
                    content = itinerary,
                    handler = this@UserItineraryListViewModel,
                    myUserId = currentUserId
                )
            }
        }
        .cachedIn(viewModelScope)

    private val _contentLiveData = MutableLiveData<ItineraryPreviewItem>()
    val contentLiveData = _contentLiveData.asLiveData()

    private val _modelLiveData = MutableLiveData<ContentFeedItem>()
    val modelLiveData = _modelLiveData.asLiveData()

    private val _thanksLiveData = MutableLiveData<ContentFeedItem>()
    val thanksLiveData = _thanksLiveData.asLiveData()

    private val _removeLiveData = MutableLiveData<ContentFeedItem>()
    val removeLiveData = _removeLiveData.asLiveData()

    fun deleteContents(model: ContentFeedItem) {
        // Only itinerary feed items are removed and any other kind is ignored; the job is
        // registered through addJob, and failures go to exceptionHandler().
        when (model) {
            is ContentFeedItem.ItineraryFeedItem   -> addJob(
                viewModelScope.launch(exceptionHandler()) { loungeLogic.removeItinerary(model.itineraryId) }
            )
            else -> Unit
        }
    }

    fun applyUserFilter(userId: String) {
        dataFilter = UserItineraryListFilter(userId)
    }

    override fun onContentEdited(content: ItineraryPreviewItem) {
        _contentLiveData.value = content
    }

    override fun onModelClicked(model: ContentFeedItem) {
        _modelLiveData.value = model
    }

    override fun onModelSaved(model: ContentFeedItem) {
        // Blinded items neither post a thanks event nor trigger the update.
        if (!model.isBlinded()) {
            _thanksLiveData.value = model
            safelyLaunch(viewModelScope) {
                loungeLogic.updateFeedItem(model, this@UserItineraryListViewModel)
            }
        }
    }

    /**
     * Blinded items are never posted for removal.
     */
    override fun onModelDeleted(model: ContentFeedItem) {
        if (!model.isBlinded()) {
            _removeLiveData.value = model
        }
    }

    /**
     * postAction runs only after both the region list and the filter hold the new regions, and it
     * is skipped if loading throws.
     */
    fun loadRegionFilterData(userId: String, postAction: () -> Unit = {}) {
        viewModelScope.typicalLaunch(
            error = errorHandler,
            block = {
                val regions = RegionFilterItem.fromItineraryRegions(loungeLogic.getItineraryRegions(userId))
                _regionFilterList.value = regions
                dataFilter.regions.value = regions
                postAction.invoke()
            }
        )
    }
}
