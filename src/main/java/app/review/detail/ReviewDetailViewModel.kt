/*
 * Drives a review detail screen. loadReviewData fetches the review detail and the first reply page
 * at the same time, publishes the results through LiveData and ObservableField holders, and then
 * starts follow-up loads for likers, the rating specification and the scrap state.
 * applyDetailResources stores the review, resource and current user, which later handlers read.
 * The like, delete and scrap actions return early until a detail load has succeeded. List items in
 * reviewItems are looked up by model type and changed in place, so the finders only work after
 * applyDetail has filled that list.
 */
package app.review.detail

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import livedata.asLiveData
import app.event3.ScrapEvent
import app.extension2.safelyLaunch
import app.logging.Logger
import app.reply2.ReplyRepository
import app.reply2.ReplyItem
import app.reply2.ReplyViewModel
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.Review
import com.telretec.triple.api.model.response.ReviewResource
import com.telretec.triple.api.model.response.ReviewShareInfo
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.api.model.response.SotoApiError
import com.telretec.triple.api.model.response.User
import com.telretec.triple.api.model.response.image.Media
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import network.error.HttpErrorChecker

/**
 * Reply loading, the loading flag, errorHandler, launchContext and addJob come from
 * ReplyViewModel, which is bound here to the REVIEW resource type.
 */
class ReviewDetailViewModel(
    private val reviewDetailInteractor: ReviewDetailInteractor,
    replyInteractor: ReplyRepository,
) : ReplyViewModel(replyInteractor, resourceType = ResourceType.REVIEW) {
    /**
     * isMine and isEditable both receive detail.isMine, and isNotMine receives its negation, all
     * in applyDetail.
     */
    private val isMine = MutableLiveData<Boolean>()
    private val isNotMine = MutableLiveData<Boolean>()
    private val isEditable = MutableLiveData<Boolean>()
    private val reviewerName = MutableLiveData<String>()
    private val reviewItems = MutableLiveData<List<ReviewModel>>()

    private val shareInfoSource = MutableLiveData<ReviewShareInfo?>()
    private val shareInfoLiveData: LiveData<ReviewShareInfo?> = shareInfoSource.asLiveData()

    private val errorMessage = MutableLiveData<String?>()
    /**
     * A read-only view of errorMessage, exposed through getShareInfoSource, which carries the
     * server message after a 404.
     */
    private val reviewerNameLiveData: LiveData<String?> = errorMessage.asLiveData()

    private val isLiked = MutableLiveData<Boolean>()
    private val isLikedLiveData = isLiked.asLiveData()

    /**
     * Only applyDetailResources sets these fields, so they stay null until a detail load succeeds.
     */
    private var currentUser: User? = null
    private var review: Review? = null
    /**
     * Kept as an ObservableField for data binding. It holds the reviewed resource whose id drives
     * the scrap and like checks.
     */
    private val resource = ObservableField<ReviewResource?>()
    /**
     * Pairs the detail models with the first reply page. It is set only when both loads succeed.
     */
    private val repliesSource = MutableLiveData<Pair<List<ReviewModel>, List<ReplyItem>>>()
    private val repliesLiveData = repliesSource.asLiveData()

    private val detailSource = MutableLiveData<ReviewDetail>()
    private val detailLiveData = detailSource.asLiveData()

    fun getResourceLiveData(): ObservableField<ReviewResource?> = resource
    /**
     * Recomputed on each read. It is empty when the items are not loaded or contain no media
     * models.
     */
    val mediaList: List<Media>
        get() = reviewItems.value
            ?.filterIsInstance<ReviewModel.MediaModel>()
            ?.map { it.media }
            .orEmpty()

    fun loadReviewData(reviewId: String) {
        // A 404 shows the server's message; any other error goes to the common error handler.
        val handler = CoroutineExceptionHandler { _, throwable ->
            Logger.error(throwable)
            // For example, a 404 turns off loading and posts the server's message, or null if none
            // can be parsed. Other HTTP codes are left to the shared handler.
            if (HttpErrorChecker.isHttpStatus(throwable, HttpURLConnection.HTTP_NOT_FOUND)) {
                setLoading(false)
                errorMessage.postValue(SotoApiError.from(throwable)?.message)
            } else {
                errorHandler.invoke(throwable)
            }
        }
        viewModelScope.launch(handler) {
            setLoading(true)
            // Each async block catches its own failure with runCatching and reports it, so one
            // failing request does not cancel the other. The launch handler then only sees errors
            // raised outside these blocks.
            val detail = async {
                runCatching { reviewDetailInteractor.getReviewDetail(reviewId) }
                    .onFailure { errorHandler.invoke(it) }
            }
            val replies = async {
                runCatching { getReplies(reviewId, 0, 10) }
                    .onFailure { errorHandler.invoke(it) }
            }
            // Failures are turned into null here, so each result is applied independently below.
            val reviewDetail = detail.await().getOrNull()
            val replyPage = replies.await().getOrNull()
            setLoading(false)

            // applyDetail must run first, because the like and specification loads find their
            // target items in reviewItems. If the list were not set yet, those loads would
            // silently do nothing.
            if (reviewDetail != null) {
                applyDetail(reviewDetail)
                applyDetailResources(reviewDetail)
                loadReviewLikeUsers(reviewId)
                loadReviewSpecificationIfNeeded(reviewDetail.review)
                updateScrapedResource(reviewDetail.resource?.id)
            }
            if (replyPage != null) {
                // Page 0 matches the offset 0 passed to getReplies above.
                mutableRepliesPage.setValue(0 to replyPage)
            }
            if (reviewDetail != null && replyPage != null) {
                repliesSource.setValue(reviewDetail.models to replyPage)
            }
        }
    }

    fun getReview(): Review? = review

    fun getDetailLiveData(): LiveData<ReviewDetail> = detailLiveData

    fun getItemsLiveData(): LiveData<List<ReviewModel>> = reviewItems

    fun getShareInfoSource(): LiveData<String?> = reviewerNameLiveData

    fun getRepliesLiveData(): LiveData<Pair<List<ReviewModel>, List<ReplyItem>>> = repliesLiveData

    fun loadReviewShareInfo(reviewId: String) {
        // The job is registered through addJob under launchContext; the result, including null,
        // replaces the previous share info.
        addJob(viewModelScope.launch(launchContext) {
            shareInfoSource.setValue(reviewDetailInteractor.getReviewShareInfo(reviewId))
        })
    }

    fun getReviewerName(): LiveData<String> = reviewerName

    fun getShareInfoLiveData(): LiveData<ReviewShareInfo?> = shareInfoLiveData

    fun getNotMineLiveData(): LiveData<Boolean> = isNotMine

    fun getIsMineLiveData(): LiveData<Boolean> = isEditable

    fun getIsOwnerLiveData(): LiveData<Boolean> = isMine
    /**
     * Both finders return the first item of the given type, or null when none exists or the items
     * are not loaded.
     */
    private fun findLikeItem(): ReviewModel.BottomModel? = reviewItems.value
        ?.filterIsInstance<ReviewModel.BottomModel>()
        ?.firstOrNull()

    private fun findHeaderItem(): ReviewModel.ContentModel? = reviewItems.value
        ?.filterIsInstance<ReviewModel.ContentModel>()
        ?.firstOrNull()

    private fun loadReviewLikeUsers(reviewId: String) {
        viewModelScope.launch {
            // A failed request yields an empty list, so the like item receives no likers instead
            // of an error.
            val result = reviewDetailInteractor.getReviewLikeUsers(reviewId).getOrNull().orEmpty()
            findLikeItem()?.setLikers(result)
        }
    }

    private fun loadReviewSpecificationIfNeeded(review: Review?) {
        if (review == null) return

        val comment = review.comment
        // Runs only for reviews without a comment; the rating description then fills the header's
        // comment slot.
        if (!comment.isNullOrEmpty()) return

        viewModelScope.launch {
            val specification = reviewDetailInteractor.getReviewSpecification(
                resourceType = review.resourceType,
                resourceId = review.resourceId,
            ).getOrNull()

            val ratingDescription = specification
                ?.rating
                ?.description
                ?.getOrNull(review.rating)
                .orEmpty()

            if (ratingDescription.isNotEmpty()) {
                findHeaderItem()?.setComment(ratingDescription)
            }
        }
    }

    fun getIsLikedLiveData(): LiveData<Boolean> = isLikedLiveData

    fun onReviewDeleteClick() {
        val currentReview = review ?: return
        addJob(viewModelScope.launch(launchContext) {
            reviewDetailInteractor.updateReview(currentReview)
        })
    }

    fun onReviewLikeClick(model: ReviewModel.BottomModel) {
        val currentReview = review ?: return
        val currentResource = resource.get() ?: return
        val increment = model.liked.value == true

        // The reply control on the model is disabled for the duration of the request.
        // invokeOnCompletion re-enables it after success, failure or cancellation alike.
        viewModelScope.launch(launchContext) {
            model.setReplyEnabled(false)
            reviewDetailInteractor.updateResourceLike(increment, currentReview.id, currentResource)
        }.invokeOnCompletion {
            onLikeError(model, it)
        }
    }

    private fun onLikeError(model: ReviewModel.BottomModel, error: Throwable?) {
        model.setReplyEnabled(true)
    }

    fun onResourceLikeEvent(event: ScrapEvent) {
        val resourceId = resource.get()?.id
        // Events for other resources are ignored, and other event types leave isLiked unchanged.
        if (event.objectId == resourceId) {
            when (event.eventType) {
                ScrapEvent.EventType.ADD -> isLiked.setValue(true)
                ScrapEvent.EventType.DELETE -> isLiked.setValue(false)
            }
        }
    }

    private fun applyDetail(detail: ReviewDetail) {
        detailSource.setValue(detail)
        isEditable.setValue(detail.isMine)
        isMine.setValue(detail.isMine)
        isNotMine.setValue(detail.isMine.not())
        reviewItems.setValue(detail.models)
        reviewerName.setValue(detail.review?.user?.name.orEmpty())
    }

    private fun applyDetailResources(detail: ReviewDetail) {
        currentUser = detail.me
        review = detail.review
        resource.set(detail.resource)
    }

    private fun updateScrapedResource(resourceId: String?) {
        viewModelScope.safelyLaunch {
            isLiked.setValue(reviewDetailInteractor.isScrapped(resourceId))
        }
    }

    suspend fun toggleScrap(context: Context): Pair<ReviewResource, Boolean>? {
        // Returns null when there is no resource or the resource has no id. Otherwise it returns
        // the resource paired with the negation of the state read before the call, even when the
        // call fails. On failure, isLiked is reset to that earlier state.
        val currentResource = resource.get() ?: return null
        val resourceId = currentResource.id ?: return null
        val regionId = review?.regionId
        val scrapType = ScrapType.fromString(currentResource.type)
        val isScrapped = reviewDetailInteractor.isScrapped(resourceId)
        val result = runCatching {
            if (isScrapped) {
                reviewDetailInteractor.addScrap(context, scrapType, resourceId, regionId)
            } else {
                reviewDetailInteractor.removeScrap(context, scrapType, resourceId, regionId)
            }
        }
        if (result.isFailure) {
            isLiked.setValue(isScrapped)
        }
        return currentResource to !isScrapped
    }

    fun onReviewUpdated(review: Review) {
        // Updates for other reviews are ignored. The list is rebuilt with the existing like item
        // and the count read from its replyCountState, using 0 when absent. The specification
        // check runs again because the new review may have no comment.
        if (review.id != this.review?.id) return
        val likesCount = findLikeItem()?.replyCountState?.value ?: 0
        reviewItems.setValue(ReviewModel.createModels(review, likesCount, findLikeItem()))
        this.review = review
        loadReviewSpecificationIfNeeded(review)
    }

    fun onUserUpdated(user: User) {
        reviewerName.setValue(user.name)
        // Both the name holder and the writer shown inside the items are updated, so the header
        // and the list stay consistent.
        reviewItems.setValue(ReviewModel.replaceWriter(reviewItems.value, user))
    }

    fun onLikeChanged(liked: Boolean) {
        val likeItem = findLikeItem() ?: return
        val currentLikeCount = likeItem.likesCount.value ?: 0
        val user = currentUser
        // The count moves by one from the current value, and a missing value counts as 0. For
        // example, 5 becomes 6 on like and 4 on unlike.
        likeItem.updateLikeState(liked, user, if (liked) currentLikeCount + 1 else currentLikeCount - 1)
    }
}
