/*
 * Shows one review and its replies in a list fed by ReviewDetailViewModel, and acts as the list's
 * handler for likes, media, profiles, reply paging and reply deletion. readIntentExtras fills the
 * id and option fields; onViewReady attaches the observers, loads the review and listens on the
 * like event bus so that a like changed elsewhere for this review reaches the view model. An
 * anchor extra makes the first non-empty list scroll to its end once. Media taps open the media
 * viewer at the tapped item's index.
 */
package com.telretec.triple.view

import android.content.Intent
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsHost
import app.binding2.ReviewDetailBinding
import app.event.ReplyEventBus
import app.event.LikeEventBus
import app.event3.LikeEvent
import app.extension2.safelyLaunch
import app.extras.ExtrasReader
import app.extras.FinishClickListener
import app.feature.item.UserProfile
import app.logic.ReferralLogic
import app.logic.TooltipLogic
import app.reply2.ReplyItem
import app.reply2.ReplyItem2
import app.review.detail.ReviewDetailAdapter
import app.review.detail.ReviewDetailHandler
import app.review.detail.ReviewDetailViewModel
import app.review.detail.ReviewModel
import app.spot.MediaUiModel
import com.telretec.triple.R
import com.telretec.triple.api.model.response.image.Media
import javax.inject.Inject
import kotlinx.coroutines.flow.filter

/**
 * A review with its replies (Navigator.toReviewDetail).
 *
 * Intent extras: "review_id", "regionId", "showMileagePopUp" and "anchor" (the reply anchor when
 * the screen should scroll to the replies).
 */
class ReviewDetailActivity : BaseReviewDetailActivity<ReviewDetailBinding>(), AnalyticsHost, ReviewDetailHandler {

    @Inject
    lateinit var likeResourceEventBus: LikeEventBus

    @Inject
    lateinit var referralLogic: ReferralLogic

    @Inject
    lateinit var replyResourceEventBus: ReplyEventBus

    @Inject
    lateinit var tooltipLogic: TooltipLogic

    /**
     * Set by readIntentExtras; loading, retry, reply paging, deletion and the like filter all use
     * it.
     */
    private lateinit var reviewId: String
    private var regionId: String? = null
    private var showMileagePopUp = false
    /**
     * Cleared after the first scroll, so later list updates do not scroll again.
     */
    private var anchor: String? = null

    private val reviewViewModel by viewModels<ReviewDetailViewModel>()

    private val reviewAdapter by lazy { ReviewDetailAdapter(this, this) }

    override val token: String? get() = ViewConstants.defaultKey

    override val code: Int get() = R.string.screen_default

    override fun readIntentExtras(intent: Intent) {
        reviewId = ExtrasReader.getRequiredStringExtra(intent, "review_id")
        regionId = ExtrasReader.getStringExtraOrNull(intent, "regionId")
        showMileagePopUp = ExtrasReader.getBooleanExtraOrDefault(intent, "showMileagePopUp", false)
        anchor = ExtrasReader.getStringExtraOrNull(intent, "anchor")
    }

    override fun createViewBinding(): ReviewDetailBinding {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_review_detail, null, false)
    }

    override fun onPreViewSetup() {
        // The layout's binding variable gets the view model itself, so the layout can read its
        // state directly.
        binding.setReviewContent(reviewViewModel)
        binding.backButton.setOnClickListener(FinishClickListener(this))
        binding.list.adapter = reviewAdapter
    }

    override fun onViewReady() {
        reviewViewModel.errorEvent.observe(this) { errorHandler(it) }
        reviewViewModel.getItemsLiveData().observe(this) {
            reviewAdapter.submitList(it)
            // The post waits until the submitted list is laid out; the check inside repeats
            // because an earlier posted run may already have scrolled and cleared the anchor.
            if (anchor != null) {
                binding.list.post {
                    if (anchor != null && reviewAdapter.itemCount > 0) {
                        anchor = null
                        // Scrolls toward the end of the list, where the replies follow the review.
                        binding.list.smoothScrollToPosition(reviewAdapter.itemCount)
                    }
                }
            }
        }
        reviewViewModel.loadReviewData(reviewId)
        // The collection runs in lifecycleScope and ends when that scope is cancelled on destroy.
        lifecycleScope.safelyLaunch {
            // Only review like events for this reviewId pass; a like of another review or of
            // another kind is dropped.
            likeResourceEventBus.flow
                .filter { it is LikeEvent.ReviewLikeEvent && it.id == reviewId }
                .collect { reviewViewModel.onLikeChanged(it.isLike) }
        }
    }

    override fun onModelClick(model: ReviewModel.BottomModel) {
        reviewViewModel.onReviewLikeClick(model)
    }

    override fun onMediaClick(media: Media) {
        // indexOf relies on Media equality to find the tapped item in the view model's mediaList.
        val medias = reviewViewModel.mediaList
        navigator.openMediaViewer(MediaUiModel.fromMedias(medias), medias.indexOf(media), false, token)
    }

    override fun onReplyBoardClick(model: ReviewModel.BottomModel) {
        // Jumps to the end of the list, as the anchor does.
        binding.list.smoothScrollToPosition(reviewAdapter.itemCount)
    }

    override fun onBlindedReviewClick() {
    }

    override fun onRetry() {
        // Retry reloads the whole review by the same id.
        reviewViewModel.loadReviewData(reviewId)
    }

    override fun onUserProfileClick(userProfile: UserProfile) {
        // Opens the profile along with the profile type to move to.
        navigator.toUser(userProfile.userId, userProfile.userProfileTypeToMove)
    }

    override fun onModelAction(model: ReplyItem.MoreChildrenItem) {
        // Child replies page from the MoreChildrenItem alone; top-level replies below also need
        // the reviewId.
        reviewViewModel.getNextPageChildReplies(model)
    }

    override fun onModelClicked(model: ReplyItem.MoreReplyItem) {
        reviewViewModel.getNextPageReplies(reviewId, model)
    }

    override fun onMediaClicked(media: Media, medias: List<Media>) {
        // Here the index is matched by media id within the list the reply passes, not by equality.
        navigator.openMediaViewer(MediaUiModel.fromMedias(medias), medias.indexOfFirst { it.id == media.id }, false, token)
    }

    override fun onReplyCancel(reply: ReplyItem2) {
    }

    override fun onReplyEdit(reply: ReplyItem2) {
    }

    override fun onReplyMore(reply: ReplyItem2) {
    }

    override fun onReplySelected(reply: ReplyItem2) {
        // Selecting a reply opens its writer's profile.
        navigator.toUser(reply.writerUserId)
    }

    override fun onReplyDelete(reply: ReplyItem2) {
        // Deletion needs both the review id and the reply id.
        reviewViewModel.deleteReply(reviewId, reply.id)
    }

    override fun onReplyLikeChanged(reply: ReplyItem2) {
    }

    override fun onUrlClicked(url: String, item: ReplyItem?) {
        // Links tapped in replies are handed to the navigator to resolve.
        navigator.resolve(url)
    }
}
