/*
 * Backs a screen that lists itineraries for one destination. initData loads the destination and
 * its tag filters into an ItineraryListFilter, then posts a presenter for it. pagingDataFlow pages
 * itineraries with whatever filter is stored when each paging source is created. It maps each
 * itinerary to a feed item whose callbacks lead back to this view model, which turns clicks, saves
 * and deletions into LiveData events. setDestination changes the stored filter in place and posts
 * a flag, so it should follow initData.
 */
package feature.lounge.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import base.BaseViewModel
import listener.ContentCallbacks
import listener.TagSortListener
import app.config.Destination
import app.config.DestinationId
import app.ext.defaultPageSize
import app.extension2.safelyLaunch
import app.feature.item.ContentFeedItem
import app.feature.item.FeedItem
import app.feature.item.ItineraryFeedItem
import app.feature.item.ItineraryListFilter
import app.feature.item.SortType
import app.feature.item.TagFilterGroup
import app.feature.item.UserItineraryListPresenter
import app.feature.item.UserProfile
import app.checklist.viewmodel.asReadOnly as readOnly
import app.logic.DestinationLogic
import app.logic.LoungeApi
import app.logic.UserLogic
import app.lounge.ItineraryListDataSource
import com.telretec.triple.api.model.response.ContentFeedItinerary
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ItineraryListViewModel(
    private val loungeLogic: LoungeApi,
    private val userLogic: UserLogic,
    private val destinationLogic: DestinationLogic
) : BaseViewModel(), ContentCallbacks {

    /**
     * Stays null until the initData coroutine finishes. The paging source factory reads it each
     * time it builds a source, so a source built earlier receives null.
     */
    var itineraryList: ItineraryListFilter? = null
    private val itineraryListLiveData = MutableLiveData<UserItineraryListPresenter>()

    private val destinationFlagLiveData = MutableLiveData<Boolean>()
    val destinationFlag = destinationFlagLiveData.readOnly()

    val destination: Destination? get() = itineraryList?.destination

    /**
     * Read from userLogic on the first itinerary mapping, then reused for every later item.
     */
    private val userId by lazy { userLogic.getCurrentUserId() }

    val itineraryListLiveDataView: LiveData<UserItineraryListPresenter> get() = itineraryListLiveData

    private val profileLiveData = MutableLiveData<UserProfile>()
    val profileLiveDataView = profileLiveData.readOnly()

    private val contentLiveData = MutableLiveData<ItineraryFeedItem>()
    val contentLiveDataView = contentLiveData.readOnly()

    private val modelLiveData = MutableLiveData<ContentFeedItem>()
    val modelLiveDataView = modelLiveData.readOnly()

    private val thanksModelLiveData = MutableLiveData<ContentFeedItem>()
    val thanksModelLiveDataView = thanksModelLiveData.readOnly()

    private val removedModelLiveData = MutableLiveData<ContentFeedItem>()
    val removedModelLiveDataView = removedModelLiveData.readOnly()

    // Each loaded itinerary page is mapped to feed items and cached in the view model scope.
    val pagingDataFlow = Pager(
        config = PagingConfig(
            pageSize = PagingConfig.defaultPageSize,
            prefetchDistance = 4,
            initialLoadSize = PagingConfig.defaultPageSize
        ),
        pagingSourceFactory = {
            ItineraryListDataSource(loungeLogic, itineraryList)
        }
    )
        .flow
        .map { mappedResult -> mappedResult.map { itineraryMapper(it) } }
        .cachedIn(viewModelScope)

    private val itineraryMapper: (ContentFeedItinerary) -> FeedItem = { mapItinerary(it) }

    /**
     * Passes this view model as the item's callback target, so actions on the item reach the
     * overrides below.
     */
    private fun mapItinerary(itinerary: ContentFeedItinerary) = FeedItem.createItinerary(
        itinerary,
        this,
        userId
    )

    override fun showContent(content: ItineraryFeedItem) {
        contentLiveData.postValue(content)
    }

    override fun onUserProfileClick(userProfile: UserProfile) {
        profileLiveData.postValue(userProfile)
    }

    override fun onModelClicked(model: ContentFeedItem) {
        modelLiveData.postValue(model)
    }

    /**
     * Blinded items are ignored. For any other item the thanks event is posted at once, before the
     * background update to loungeLogic runs.
     */
    override fun onModelSaved(model: ContentFeedItem) {
        if (!model.isBlinded()) {
            thanksModelLiveData.postValue(model)
            viewModelScope.safelyLaunch { loungeLogic.updateFeedItem(model, this@ItineraryListViewModel) }
        }
    }

    /**
     * As with saves, a blinded item posts no removal event.
     */
    override fun onModelDeleted(model: ContentFeedItem) {
        if (!model.isBlinded()) {
            removedModelLiveData.postValue(model)
        }
    }

    fun initData(
        destinationId: DestinationId,
        filterHandler: TagSortListener,
        initFilters: List<String>?,
        initSortType: SortType?
    ) {

        // The job is registered through addJob, and the launch uses the base class's
        // launchContext.
        addJob(viewModelScope.launch(launchContext()) {
            val destination = destinationLogic.getDestinationForDestinationId(destinationId)
            val itemList = ItineraryListFilter(destination, initFilters, initSortType)
            // When zoneId is null, a null zone value is passed and only the region identifies the
            // filters.
            val filters = loungeLogic.getItineraryFilters(destination.zoneId?.value, destination.regionId)
            itemList.setModelList(TagFilterGroup.buildGroups(filters))

            // The filter is stored only after its tag groups are set, so paging sources and the
            // presenter never see it without groups.
            this@ItineraryListViewModel.itineraryList = itemList

            itineraryListLiveData.postValue(UserItineraryListPresenter(itemList, filterHandler))
        })
    }

    /**
     * Does not rebuild pagingDataFlow. Observers learn of the change only through destinationFlag,
     * which is posted even if no filter has been stored yet.
     */
    fun setDestination(destination: Destination) {
        addJob(viewModelScope.launch(launchContext()) {
            itineraryList?.setDestination(destination)
            val filters = loungeLogic.getItineraryFilters(destination.zoneId?.value, destination.regionId)
            itineraryList?.setModelList(TagFilterGroup.buildGroups(filters))

            destinationFlagLiveData.postValue(true)
        })
    }
}
