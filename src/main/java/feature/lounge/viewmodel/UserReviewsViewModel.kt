/*
 * Backs a screen that lists one user's reviews and relays list events to the UI through LiveData.
 * A paged flow builds each page from a UserReviewPagingSource configured by dataFilter, and maps
 * every review into a ReviewListUiModel that reports back to this view model as its
 * ReviewListener. The listener overrides republish those callbacks as LiveData events, and some
 * also delete or sync content through the logic classes. setUserFilter must run before region
 * filters load or a paging source is built, because both read dataFilter.
 */
package feature.lounge.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import base.BaseViewModel
import com.telretec.triple.api.model.response.ContentFeedReview
import app.extension2.safelyLaunch
import app.feature.item.ContentFeedItem
import app.feature.item.RegionFilter
import app.feature.item.ReviewListUiModel
import app.feature.item.UserReviewListDataFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import listener.ReviewListener
import livedata.asLiveData
import app.logic.LoungeApi
import app.logic.ReviewLogic
import app.logic.UserLogic
import app.lounge.UserReviewPagingSource
import app.ext.defaultPageSize

class UserReviewsViewModel(
    private val reviewLogic: ReviewLogic,
    private val loungeLogic: LoungeApi,
    private val userLogic: UserLogic
) : BaseViewModel(), ReviewListener {

    /**
     * Lateinit, so reading it before setUserFilter throws UninitializedPropertyAccessException;
     * loadRegionFilterData and createPagingSource both depend on it.
     */
    lateinit var dataFilter: UserReviewListDataFilter

    private val _regionFilters = MutableLiveData<List<RegionFilter>>()
    val regionFilters = _regionFilters.asLiveData()

    /**
     * Resolved on first use, when the first review is mapped, and then reused for every later
     * model; it stays null if there is no current user.
     */
    private val userId: String? by lazy { fetchUserId() }

    private val reviewMapper: (ContentFeedReview) -> ReviewListUiModel =
        { review -> toReview(review) }

    val pagingDataFlow: Flow<PagingData<ReviewListUiModel>> = createPagingData()

    private val _onReviewClick = MutableLiveData<ReviewListUiModel>()
    private val _onReviewHeaderMenuClick = MutableLiveData<Pair<ReviewListUiModel, Int>>()
    private val _onReviewDelete = MutableLiveData<ContentFeedItem>()
    private val _onModelSaved = MutableLiveData<ContentFeedItem>()
    private val _onReviewRemoved = MutableLiveData<ReviewListUiModel>()
    private val _onModelDeleted = MutableLiveData<ContentFeedItem>()

    val onReviewClick = _onReviewClick.asLiveData()
    val onReviewHeaderMenuClick = _onReviewHeaderMenuClick.asLiveData()
    val onReviewDelete = _onReviewDelete.asLiveData()
    val onModelSaved = _onModelSaved.asLiveData()
    val onReviewRemoved = _onReviewRemoved.asLiveData()
    val onModelDeleted = _onModelDeleted.asLiveData()

    /**
     * Only review feed items are deleted; any other ContentFeedItem is ignored. The job runs on
     * workContext and is registered with addJob.
     */
    fun deleteContents(model: ContentFeedItem) {
        if (model is ContentFeedItem.ReviewFeedItem) {
            addJob(viewModelScope.launch(workContext) {
                reviewLogic.delete(model.review)
            })
        }
    }

    override fun onReviewClicked(review: ReviewListUiModel) {
        _onReviewClick.value = review
    }

    override fun onReviewRemoved(review: ReviewListUiModel) {
        _onReviewRemoved.value = review
    }

    override fun onModelClicked(model: ContentFeedItem) {
        _onReviewDelete.value = model
    }

    override fun onModelSaved(model: ContentFeedItem) {
        // Blinded models neither emit onModelSaved nor trigger the feed item update.
        if (!model.isBlinded()) {
            _onModelSaved.value = model

            // Passes this view model as the listener, so any callbacks from the update come back
            // through the overrides here.
            viewModelScope.safelyLaunch {
                loungeLogic.updateFeedItem(model, this@UserReviewsViewModel)
            }
        }
    }

    override fun onModelDeleted(model: ContentFeedItem) {
        if (!model.isBlinded()) {
            _onModelDeleted.value = model
        }
    }

    override fun onReviewPositionChanged(review: ReviewListUiModel, position: Int) {
        _onReviewHeaderMenuClick.value = review to position
    }

    fun setUserFilter(userId: String) {
        dataFilter = UserReviewListDataFilter(userId)
    }

    fun loadRegionFilterData(userId: String, postAction: () -> Unit = {}) {
        // Runs on viewModelScope's main dispatcher, which lets the LiveData be assigned directly
        // with value.
        viewModelScope.launch {
            runCatching { reviewLogic.getReviewRegions(userId) }
                .onSuccess {
                    // On success the regions are published to observers and also stored in
                    // dataFilter.reviews for later paging loads, and only then does postAction
                    // run. A failure goes to errorHandler, and postAction is skipped.
                    with(RegionFilter.createRegions(it)) {
                        _regionFilters.value = this
                        dataFilter.reviews.set(this)
                        postAction.invoke()
                    }
                }.onFailure(errorHandler)
        }
    }

    private fun fetchUserId(): String? = userLogic.getCurrentUserId()

    private fun toReview(model: ContentFeedReview): ReviewListUiModel {
        // Each UI model gets this view model as its listener along with the cached userId.
        return ReviewListUiModel(model, this, reviewLogic, userId)
    }

    /**
     * Called by the Pager each time it needs a new source, so it always reads the current
     * dataFilter.
     */
    private fun createPagingSource() =
        UserReviewPagingSource(reviewLogic, dataFilter)

    // Each loaded page of reviews is turned into list UI models before caching.
    private fun createPagingData(): Flow<PagingData<ReviewListUiModel>> =
        Pager(
            config = PagingConfig(
                pageSize = PagingConfig.defaultPageSize,
                prefetchDistance = 4,
                enablePlaceholders = false,
                initialLoadSize = PagingConfig.defaultPageSize
            ),
            pagingSourceFactory = ::createPagingSource
        )
            .flow
            .map { pagingData -> pagingData.map { reviewMapper(it) } }
            .cachedIn(viewModelScope)

}
