/*
 * Callbacks that review detail rows invoke, combining the profile and reply listeners with click,
 * blinded-review and retry actions.
 */
package app.review.detail

import app.feature.item.UserProfileListener
import app.reply2.ReplyItemListener
import com.telretec.triple.api.model.response.image.Media

interface ReviewDetailHandler : UserProfileListener, ReplyItemListener {

    fun onModelClick(model: ReviewModel.BottomModel)

    fun onMediaClick(media: Media)

    fun onReplyBoardClick(model: ReviewModel.BottomModel)

    fun onBlindedReviewClick()

    fun onRetry()
}
