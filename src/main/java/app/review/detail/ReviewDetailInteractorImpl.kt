/*
 * Implements the review detail operations by passing each one to ReviewLogic, ScrapLogic or
 * UserLogic, and keeps no state of its own. The specification and like-user lookups catch any
 * Throwable, log it through Logger and return it as a Result failure. The other calls let
 * exceptions reach the caller. Loading the detail runs two fetches at the same time and waits for
 * both.
 */
package app.review.detail

import android.content.Context
import app.logging.Logger
import app.logic.ReviewLogic
import app.logic.ScrapLogic
import app.logic.UserLogic
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.Review
import com.telretec.triple.api.model.response.ReviewResource
import com.telretec.triple.api.model.response.ReviewSpecification
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.api.model.response.User
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ReviewDetailInteractorImpl(
    private val reviewLogic: ReviewLogic,
    private val userLogic: UserLogic,
    private val scrapLogic: ScrapLogic
) : ReviewDetailInteractor {

    override suspend fun getReviewShareInfo(reviewId: String) = reviewLogic.getReviewShareInfo(reviewId)

    override suspend fun isScrapped(resourceId: String?) = scrapLogic.containsScrap(resourceId)

    /**
     * The resource type is passed on as a raw string, unlike updateResourceLike, which first
     * converts it to a ResourceType.
     */
    override suspend fun getReviewSpecification(resourceType: String, resourceId: String): Result<ReviewSpecification> {
        return try {
            Result.success(reviewLogic.getSpecification(resourceType, resourceId))
        } catch (t: Throwable) {
            Logger.error(t)

            Result.failure(t)
        }
    }

    /**
     * coroutineScope makes both async fetches children of this call. A failure in either one
     * cancels the other and is rethrown here, and the call returns only after both awaits finish.
     */
    override suspend fun getReviewDetail(reviewId: String) = coroutineScope {
        val reviewDeferred = async { reviewLogic.getReview(reviewId) }
        val meDeferred = async { userLogic.me() }

        ReviewDetail.create(
            response = reviewDeferred.await()!!,
            me = meDeferred.await()
        )
    }

    override suspend fun addScrap(context: Context, type: ScrapType?, id: String, regionId: String?) {
        scrapLogic.delete(context, type, id, regionId)
    }

    override suspend fun removeScrap(context: Context, type: ScrapType?, id: String, regionId: String?) {
        scrapLogic.add(context, type, id, regionId)
    }

    override suspend fun updateReview(review: Review) {
        reviewLogic.delete(review)
    }

    override suspend fun updateResourceLike(liked: Boolean, reviewId: String, resource: ReviewResource) {
        // If ResourceType.fromString cannot map the resource type string, it yields null, and the
        // method returns without changing the like.
        val resourceType = ResourceType.fromString(resource.type) ?: return

        reviewLogic.toggleLike(resourceType, resource.id, reviewId, liked, resource.regionId)
    }

    override suspend fun getReviewLikeUsers(reviewId: String): Result<List<User>> {
        return try {
            Result.success(reviewLogic.getReviewLikeUsers(reviewId))
        } catch (t: Throwable) {
            Logger.error(t)

            Result.failure(t)
        }
    }
}
