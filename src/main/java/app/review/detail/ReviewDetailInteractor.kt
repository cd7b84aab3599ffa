/*
 * Declares the suspend operations a review detail screen uses to load a review, its share info,
 * its specification and the users who liked it, and to change scraps, likes and the review itself.
 * Every call must run inside a coroutine.
 */
package app.review.detail

import android.content.Context
import com.telretec.triple.api.model.response.Review
import com.telretec.triple.api.model.response.ReviewResource
import com.telretec.triple.api.model.response.ReviewShareInfo
import com.telretec.triple.api.model.response.ReviewSpecification
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.api.model.response.User

interface ReviewDetailInteractor {

    suspend fun getReviewShareInfo(reviewId: String): ReviewShareInfo?

    suspend fun isScrapped(resourceId: String?): Boolean

    /**
     * Failures come back inside the Result instead of being thrown, so callers branch on it rather
     * than catching.
     */
    suspend fun getReviewSpecification(resourceType: String, resourceId: String): Result<ReviewSpecification>

    suspend fun getReviewDetail(reviewId: String): ReviewDetail

    suspend fun addScrap(context: Context, type: ScrapType?, id: String, regionId: String?)

    suspend fun removeScrap(context: Context, type: ScrapType?, id: String, regionId: String?)

    suspend fun updateReview(review: Review)

    suspend fun updateResourceLike(liked: Boolean, reviewId: String, resource: ReviewResource)

    suspend fun getReviewLikeUsers(reviewId: String): Result<List<User>>
}
