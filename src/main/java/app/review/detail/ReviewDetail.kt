/*
 * Builds the screen state for one review from a server response and the current user. It holds the
 * list models, built with the reply total, plus flags for whether the review belongs to the user
 * and whether it has been blinded.
 */
package app.review.detail

import app.extension2.orZero
import com.telretec.triple.api.model.response.Review
import com.telretec.triple.api.model.response.ReviewResource
import com.telretec.triple.api.model.response.ReviewResponse
import com.telretec.triple.api.model.response.User

data class ReviewDetail(
    val models: List<ReviewModel>,
    val review: Review?,
    val resource: ReviewResource?,
    val me: User,
    val isMine: Boolean,
    val isBlinded: Boolean,
) {
    companion object {
        fun create(response: ReviewResponse, me: User): ReviewDetail {
            val review = response.review
            // When replyBoard is null, the count falls back through orZero before the Int
            // conversion.
            val totalReplies = review.replyBoard?.repliesCount.orZero().toInt()
            val models = ReviewModel.createModels(response.review, totalReplies)

            return ReviewDetail(
                models = models,
                review = review,
                resource = response.resource,
                me = me,
                isMine = review.user.uid == me.uid,
                isBlinded = review.blindedAt != null,
            )
        }
    }
}
