/*
 * Callbacks for clicking a review, removing it and changing its position, on top of the
 * ModelListener callbacks.
 */
package listener

import app.feature.item.ReviewListUiModel

interface ReviewListener : ModelListener {

    fun onReviewClicked(review: ReviewListUiModel)
    fun onReviewRemoved(review: ReviewListUiModel)
    fun onReviewPositionChanged(review: ReviewListUiModel, position: Int)
}
