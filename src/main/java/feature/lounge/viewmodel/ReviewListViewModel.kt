/*
 * Backs a paged review list with tag filters for one destination. initData looks up the
 * destination, builds a ReviewListDataFilter, loads the review filters for its zone and region,
 * stores the result as state and then publishes a TagFilterAdapter. The Pager builds each
 * ReviewListDataSource from whatever state holds at that moment and turns every ContentFeedReview
 * into a FeedItem through convert. Feed items call back through ContentActionListener, and each
 * callback pushes the item into a private MutableLiveData that is exposed only as a read-only
 * event.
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
import com.telretec.triple.api.model.response.ContentFeedReview
import app.config.Destination
import app.config.DestinationId
import app.checklist.viewmodel.asReadOnly
import app.extension2.safelyLaunch
import app.ext.defaultPageSize
import app.feature.item.ContentFeedItem
import app.feature.item.FeedItem
import app.feature.item.ReviewFeedItem
import app.feature.item.ReviewListDataFilter
import app.feature.item.SortType
import app.feature.item.TagFilter
import app.feature.item.TagFilterAdapter
import app.feature.item.UserProfile
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import listener.ContentActionListener
import listener.TagMenuListener
import app.logic.DestinationLogic
import app.logic.LoungeApi
import app.logic.UserLogic
import app.lounge.ReviewListDataSource

class ReviewListViewModel(
    private val loungeLogic: LoungeApi,
    private val userLogic: UserLogic,
    private val destinationLogic: DestinationLogic,
) : BaseViewModel(), ContentActionListener {

    /**
     * Stays null until the initData coroutine finishes, and createPagingSource passes it on as is,
     * so a source created before then receives null.
     */
    var state: ReviewListDataFilter? = null

    /**
     * Null whenever state is null.
     */
    val destination get() = state?.getDestination()

    /**
     * Read on first use, normally the first convert call, and then reused for every item.
     */
    private val userId by lazy { userLogic.getCurrentUserId() }

    private val result = MutableLiveData<TagFilterAdapter>()

    fun getResult(): LiveData<TagFilterAdapter> {
        return result
    }

    private val loading = MutableLiveData<Boolean>()
    private val loadingReadOnly = loading.asReadOnly()

    fun getLoading(): LiveData<Boolean> {
        return loadingReadOnly
    }

    private val userProfile = MutableLiveData<UserProfile>()
    private val contentLiked = MutableLiveData<ReviewFeedItem>()
    private val contentBookmarked = MutableLiveData<ReviewFeedItem>()
    private val contentTapped = MutableLiveData<Pair<ReviewFeedItem, Int>>()
    private val modelUpdated = MutableLiveData<ContentFeedItem>()
    private val thanks = MutableLiveData<ContentFeedItem>()
    private val contentRemoved = MutableLiveData<ReviewFeedItem>()
    private val modelHidden = MutableLiveData<ContentFeedItem>()

    val userProfileEvent: LiveData<UserProfile> = userProfile.asReadOnly()
    val contentLikedEvent: LiveData<ReviewFeedItem> = contentLiked.asReadOnly()
    val contentBookmarkedEvent: LiveData<ReviewFeedItem> = contentBookmarked.asReadOnly()
    val contentTappedEvent: LiveData<Pair<ReviewFeedItem, Int>> = contentTapped.asReadOnly()
    val modelStateEvent: LiveData<ContentFeedItem> = modelUpdated.asReadOnly()
    val thanksEvent: LiveData<ContentFeedItem> = thanks.asReadOnly()
    val contentRemovedEvent: LiveData<ReviewFeedItem> = contentRemoved.asReadOnly()
    val modelHiddenEvent: LiveData<ContentFeedItem> = modelHidden.asReadOnly()

    /**
     * Both the first load and later pages use the default page size, and the next page is
     * requested once the list comes within 4 items of the loaded end. Each page's items pass
     * through convert, and cachedIn shares the converted pages with new collectors for the life of
     * viewModelScope.
     */
    val flow = Pager(
        config = PagingConfig(
            pageSize = PagingConfig.defaultPageSize,
            prefetchDistance = 4,
            initialLoadSize = PagingConfig.defaultPageSize,
        ),
        pagingSourceFactory = ::createPagingSource,
    ).flow.map { pagingData -> pagingData.map { convert(it) } }.cachedIn(viewModelScope)

    // The paging source reads the current state each time it is created
    private fun createPagingSource() = ReviewListDataSource(loungeLogic, state)

    // 리스트에서 보여줄 각각의 feed item object를 생성해주는 mapping method
    private val convert: (ContentFeedReview) -> FeedItem = { content ->
        FeedItem.createReview(
            review = content,
            handler = this,
            loungeLogic = loungeLogic,
            myUserId = userId,
        )
    }

    /**
     * The item and its index are sent together, so the tapped event carries a pair.
     */
    override fun onContentInserted(content: ReviewFeedItem, index: Int) {
        contentTapped.value = Pair(content, index)
    }

    override fun onContentSelected(content: ReviewFeedItem) {
        contentRemoved.value = content
    }

    override fun onUserProfileClick(userProfile: UserProfile) {
        this.userProfile.value = userProfile
    }

    override fun onModelClicked(model: ContentFeedItem) {
        modelUpdated.value = model
    }

    /**
     * Blinded models are ignored. Otherwise thanksEvent fires first, and then updateFeedItem runs
     * in a coroutine with this view model as its listener.
     */
    override fun onModelSaved(model: ContentFeedItem) {
        if (model.isBlinded()) return
        thanks.value = model

        viewModelScope.safelyLaunch {
            loungeLogic.updateFeedItem(model, this@ReviewListViewModel)
        }
    }

    /**
     * Blinded models are ignored here as well, so only visible models reach modelHiddenEvent.
     */
    override fun onModelDeleted(model: ContentFeedItem) {
        if (model.isBlinded()) return
        modelHidden.value = model
    }

    override fun onContentRemoved(content: ReviewFeedItem) {
        contentBookmarked.value = content
    }

    override fun onContentUpdated(content: ReviewFeedItem) {
        contentLiked.value = content
    }

    /**
     * All work runs in one coroutine that is registered with addJob and uses errorHandler. If the
     * destination lookup or the filter request fails, state and result stay as they were.
     */
    fun initData(destinationId: DestinationId, filterHandler: TagMenuListener, tags: List<String>?, sortType: SortType?) {
        addJob(
            viewModelScope.launch(errorHandler()) {
                val destination = destinationLogic.getDestinationForDestinationId(destinationId)
                val newState = ReviewListDataFilter(
                    destination = destination,
                    initFilters = tags,
                    sortType = sortType,
                )

                // A null zoneId is passed through as null.
                val filters = loungeLogic.getReviewFilters(destination.zoneId?.value, destination.regionId)
                newState.applyTags(TagFilter.createTags(filters))
                // State is assigned only after the tags are applied, so a paging source created
                // after this line sees the complete filter.
                state = newState

                result.value = TagFilterAdapter(newState, filterHandler)
            }
        )
    }

    /**
     * Changes the existing state in place. Before initData has set state, the ?. calls do nothing,
     * although the filters are still requested.
     */
    fun setDestination(destination: Destination) {
        addJob(
            viewModelScope.launch(errorHandler()) {
                state?.setDestination(destination)

                val filters = loungeLogic.getReviewFilters(destination.zoneId?.value, destination.regionId)
                state?.applyTags(TagFilter.createTags(filters))
                // Set only after the new tags have been applied to state.
                loading.value = true
            }
        )
    }

}
