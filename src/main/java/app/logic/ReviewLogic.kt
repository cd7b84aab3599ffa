/*
 * Wraps review API calls so that each change made through it also reaches listeners and analytics.
 * Write, edit and delete first await the server call, then build a ReviewEvent that goes to both
 * the SubjectBus singleton and the injected reviewEventBus, and log analytics, so listeners hear
 * of a change only after the server accepts it. Like toggles flip the caller's current state, call
 * like or unlike, then log and send a LikeEvent on a background coroutine. Read calls pass
 * through, with specifications kept in an in-memory map. Every injected field must be set before
 * use, since the lateinit properties throw otherwise.
 */
package app.logic

import api.ReviewApi
import app.event.ReviewEventBus
import app.event.LikeEventBus
import app.event3.LikeEvent
import app.event3.ReviewEvent
import app.events2.EventType
import app.events2.SubjectBus
import app.extension2.safelyLaunch
import com.telretec.triple.api.model.request.GetReviewRequest
import com.telretec.triple.api.model.request.GetReviewsRequest
import com.telretec.triple.api.model.request.PurchaseTokenRequest
import com.telretec.triple.api.model.request.ReviewRequest
import com.telretec.triple.api.model.response.PurchaseTokenResponse
import com.telretec.triple.api.model.response.ReplyBoardReview
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.Review
import com.telretec.triple.api.model.response.ReviewRegions
import com.telretec.triple.api.model.response.ReviewResponse
import com.telretec.triple.api.model.response.ReviewShareInfo
import com.telretec.triple.api.model.response.ReviewSpecification
import com.telretec.triple.api.model.response.ReviewedResponse
import com.telretec.triple.api.model.response.User
import com.telretec.triple.api.model.response.UserReviews
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class ReviewLogic {
    
    /**
     * Review modification - Update review
     * 리뷰 수정(업데이트)
     *
     * @param review
     * @return
     */
    suspend fun edit(reviewId: String, resourceType: String, resourceId: String, review: ReviewDraft,
                     regionId: String?): ReplyBoardReview =
        this.review.updateReview(reviewId, ReviewRequest(review.rating, review.comment, review.attachments, review.visitDate))
            .review
            .also {
                // The event carries the review returned by the server, not the draft, so listeners
                // see the stored state; if updateReview throws, this block and everything in it is
                // skipped.
                val event = ReviewEvent(ReviewEvent.Type.UPDATE, resourceId, it.id, it)
                SubjectBus.instance.post(EventType.REVIEW_EDIT, event)
                reviewEventBus.send(event)
                analytics.logReviewEdited(resourceType, resourceId, regionId)
            }
    
    /**
     * Review Creation
     * 리뷰 작성
     *
     * @param review
     * @return
     */
    suspend fun write(resourceType: String, resourceId: String, review: ReviewDraft, regionId: String?,
                      purchaseTokenId: String?): ReplyBoardReview =
        this.review.createReview(resourceType, resourceId, regionId, ReviewRequest(review.rating, review.comment,
            review.attachments, review.visitDate, purchaseTokenId)).review.also {
            
            // Unlike edit, creation logs analytics before the events are posted, and passes the
            // returned review to the tracker.
            analytics.logReviewAction(resourceType, resourceId, it, regionId)
            val event = ReviewEvent(ReviewEvent.Type.CREATE, resourceId, it.id, it)
            SubjectBus.instance.post(EventType.REVIEW_ADD, event)
            reviewEventBus.send(event)
        }
    
    /**
     * Check whether the resource can be reviewed
     * 리뷰 작성 가능 여부 확인
     *
     * @param resourceType
     * @param resourceId
     */
    suspend fun getReviewed(resourceType: String, resourceId: String): ReviewedResponse? =
        review.getMyReviewedResources(resourceType, resourceId)
    
    /**
     * Example: resources (A,"r1") and (B,"r2") with only r1 reviewed at rating 4 gives {"r1": 4};
     * unreviewed resources are absent, and if two reviews share a resourceId the later one wins.
     */
    suspend fun getMyReviewRatings(resources: List<Pair<ResourceType, String>>): Map<String, Int> =
        review.getMyReviews(GetReviewsRequest(resources.map { GetReviewRequest(it.first.value, it.second) }))
            .reviews
            .filterNotNull()
            .associate { it.resourceId to it.rating }
    
    /**
     * Review Regions
     * 리뷰가 작성된 권역
     *
     * @param userId
     */
    suspend fun getReviewRegions(userId: String): ReviewRegions =
        review.getReviewRegions(userId)
    
    /**
     * User Review List
     *
     * @param userId
     * @param id
     */
    suspend fun getUserReviews(userId: String, id: String?, page: Int, pageSize: Int): UserReviews =
        review.getUserReviews(userId, page, pageSize, id)
    
    suspend fun requestPurchaseToken(resourceId: String, resourceType: String, cmsOrderId: String,
                                     cmsOrderNumber: String, departureDate: String, gcidNo: Int): PurchaseTokenResponse =
        review.createPurchaseToken(PurchaseTokenRequest(resourceId, resourceType, cmsOrderId, cmsOrderNumber,
            departureDate, gcidNo))
    
    /**
     * Delete review
     * 리뷰 삭제
     *
     * @param review
     * @return
     */
    suspend fun delete(review: Review) {
        // Awaited first, so a failed delete throws before any event or analytics.
        this.review.deleteReview(review.id)
        val resourceId = review.resourceId
        val resourceType = review.resourceType
        // Carries the whole deleted review, which notifyDelete cannot supply.
        val event = ReviewEvent(ReviewEvent.Type.DELETE, resourceId, review.id, review)
        SubjectBus.instance.post(EventType.REVIEW_DELETE, event)
        reviewEventBus.send(event)
        analytics.logReviewDeleted(resourceType, resourceId, review.regionId)
    }
    
    /**
     * For deletions made outside delete: the event carries no review and is not posted to
     * SubjectBus.
     */
    fun notifyDelete(resourceType: String, objectId: String, id: String, regionId: String?) {
        // Launched in a fresh IO scope, so this returns without waiting and the analytics below
        // may be logged before the event is sent.
        CoroutineScope(Dispatchers.IO).safelyLaunch {
            reviewEventBus.send(ReviewEvent(ReviewEvent.Type.DELETE, objectId, id))
        }
        
        analytics.logReviewDeleted(resourceType, objectId, regionId)
    }
    
    fun onReviewLikeToggled(regionId: String?, resourceType: String?, resourceId: String, reviewId: String, isLike: Boolean) {
        // A null regionId skips analytics only; the like event below is still sent.
        if (regionId != null)
            when (isLike) {
                true -> analytics.logThanksDeleted(resourceType, resourceId, regionId, reviewId)
                else -> analytics.logThanksAdded(resourceType, resourceId, regionId, reviewId)
            }
        
        val event = LikeEvent.ReviewLikeEvent(reviewId, isLike)
        // A new scope per call, not tied to any lifecycle, so the send is fire-and-forget.
        CoroutineScope(Dispatchers.Default).safelyLaunch {
            likeResourceEventBus.send(event)
        }
    }
    
    /**
     * Toggle like
     * 좋아요 토글
     *
     * @param id review id
     * @param isLike current like state
     */
    suspend fun toggleLike(resourceType: ResourceType, resourceId: String, id: String,
                           isLike: Boolean?, regionId: String?) {
        // Example: isLike null or false gives targetIsLike true and calls likeReview; isLike true
        // gives false and calls unlikeReview.
        val targetIsLike = !(isLike ?: false)
        if (targetIsLike) {
            review.likeReview(id)
        } else {
            review.unlikeReview(id)
        }
        // Passes the state after the toggle, and only runs if the API call did not throw.
        onReviewLikeToggled(regionId, resourceType.value, resourceId, id, targetIsLike)
    }
    
    suspend fun getReview(id: String): ReviewResponse? =
        review.getReview(id)
    
    /**
     * A null users list becomes empty; paging defaults to the first 20.
     */
    suspend fun getReviewLikeUsers(reviewId: String, from: Int = 0, pageSize: Int = 20): List<User> =
        review.getReviewLikes(reviewId, from, pageSize).users ?: emptyList()
    
    suspend fun getReviewShareInfo(reviewId: String): ReviewShareInfo? =
        review.getReviewShare(reviewId).reviewShareInfo
    
    /**
     * Entries are never evicted, so they live as long as this instance.
     */
    private val specificationCache = LinkedHashMap<String, ReviewSpecification>()
    
    /**
     * Keyed by category alone: after ("a","x") is fetched, a call with ("a","y") returns the
     * cached value without a request. Two concurrent misses may both fetch, and the last write
     * stays.
     */
    suspend fun getSpecification(category: String, categoryCode: String): ReviewSpecification =
        specificationCache[category] ?: review
            .getReviewSpecification(category, categoryCode)
            .specification
            .also { specificationCache[category] = it }
    
    /**
     * Nullable rating, attachments and visitDate are handed to ReviewRequest as they are.
     */
    class ReviewDraft(val rating: Int?, val comment: String, val attachments: List<String>?, val visitDate: String?)
    
    //region ReviewEvent
    
    val reviewEvents: Flow<ReviewEvent?> by lazy { reviewEventBus.flow }
    /**
     * Must be injected before reviewEvents is first read, since that lazy delegate takes this
     * bus's flow once and keeps it.
     */
    @Inject
    lateinit var reviewEventBus: ReviewEventBus
    
    //endregion ReviewEvent
    
    //region LikeEvent
    
    @Inject
    lateinit var likeResourceEventBus: LikeEventBus
    
    /**
     * Reads likeResourceEventBus on first access only, so injection must happen before then.
     */
    val likeEvents: Flow<LikeEvent?> by lazy { likeResourceEventBus.flow }
    
    //endregion LikeEvent
    
    @Inject
    lateinit var review: ReviewApi
    
    @Inject lateinit var tooltipLogic: TooltipLogic
    
    /**
     * Used by every mutating path above, after the API call succeeds.
     */
    @Inject lateinit var analytics: AnalyticsTracker
}
