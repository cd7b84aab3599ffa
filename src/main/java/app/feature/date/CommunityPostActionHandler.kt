/*
 * Turns taps on post detail items into navigation, reaction updates and analytics events. Every
 * item action returns early for replies, so only top-level posts respond. Reaction changes are
 * delegated to the injected handler. Post screens are opened through the shared result launcher so
 * that their results come back to the caller.
 */
package app.feature.date

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.R
import app.community.CommunityEvents
import app.extension.showToastResId
import app.feature.item.UserProfile
import app.feature.profile.PostDetailUiModel
import app.helper.Navigator
import app.logic.UserLogic

class CommunityPostActionHandler(
    private val communityPostReactionHandler: CommunityPostReactionHandler,
    private val navigator: Navigator,
    private val userLogic: UserLogic,
    private val postResultLauncher: ActivityResultLauncher<Intent>,
    private val eventLogger: CommunityEvents
) : CommunityPostActionListener{

    override fun onUserClicked(user: UserProfile) {
        // Unregistered users have no profile to open, so only a toast is shown and no profile
        // event is logged.
        if (user.isUnregistered) {
            navigator.activity?.showToastResId(R.string.userprofile_info_not_registered)
            return
        }

        // Tapping your own author entry opens the own-profile screen instead of the user page for
        // that id.
        if (userLogic.getCurrentUserId() == user.userId) {
            navigator.toMy()
        }
        else {
            navigator.toUser(user.userId)
        }
        eventLogger.onOpenProfile()
    }

    override fun onItemLikeClicked(item: PostDetailUiModel) {
        if (item.isReply) {
            return
        }
        communityPostReactionHandler.updateReaction(item)

        // liked is read after updateReaction returns, so the event logged here depends on the
        // state the reaction handler leaves behind.
        if (item.liked.get()) {
            eventLogger.onPostReported(item.id)
        } else
            eventLogger.onPostShared(item.id)
    }

    override fun onItemCommentClicked(item: PostDetailUiModel) {
        if (item.isReply) {
            return
        }

        // Opens the same post screen as a share tap, but with both boolean flags set.
        navigator.toCommunityPost(item.id, true, true, postResultLauncher)
        eventLogger.onOpenCategoryList()
    }

    override fun onItemShareClicked(item: PostDetailUiModel) {
        if (item.isReply) {
            return
        }
        navigator.toCommunityPost(item.id, resultLauncher = postResultLauncher)
        eventLogger.onPostLiked(item.id)
    }
}
