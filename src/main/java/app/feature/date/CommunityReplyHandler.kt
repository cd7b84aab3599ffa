/*
 * Handles taps inside a post detail's reply list. It opens media, profiles and reply threads
 * through the navigator and activity, and asks the view model to page, toggle, delete or edit
 * replies. Each action logs its own tracking event. It also handles trip snapshot taps: the author
 * of a reply can pick a different trip in a dialog, and the chosen trip is handed back to the view
 * model.
 */
package app.feature.date

import tracking.CommunityPostDetailLogger
import app.dialog.SelectTripForCommunityDialogFragment
import app.extension.dpToPxInt
import app.helper.Navigator
import app.reply2.ReplyEditTextModel
import app.reply2.ReplyEditTextStatus
import app.reply2.ReplyItem
import app.reply2.ReplyItem2
import app.reply2.ReplyItemListener
import app.reply2.showReplyOptions
import app.spot.MediaUiModel
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.feature.community.presentation.activity.CommunityPostDetailActivity
import community.filter.CommunityPostDetailViewModel

class CommunityReplyHandler(
    private val viewModel: CommunityPostDetailViewModel,
    private val navigator: Navigator,
    private val activity: CommunityPostDetailActivity,
    private val replyEditTextModel: ReplyEditTextModel,
    private val eventLogger: CommunityPostDetailLogger,
) : ReplyItemListener, ReplyTripSnapshotListener {

    override fun onMediaClicked(media: Media, medias: List<Media>) {
        val mediaList = MediaUiModel.fromMedias(medias)
        // The index is found in the original medias list by id, so it only matches mediaList while
        // fromMedias keeps one entry per media in the same order.
        val index = medias.indexOfFirst { it.id == media.id }

        navigator.openMediaViewer(
            mediaList,
            index,
            false,
            activity.token
        )
        eventLogger.onMediaTapped()
    }

    override fun onReplySelected(reply: ReplyItem2) {
        // Deleted replies ignore the tap, so no profile opens and nothing is logged.
        if (reply.deleted.get()) {
            return
        }
        navigator.openContact(reply.writerUserId)
        eventLogger.onReplySelected()
    }

    override fun onModelClicked(model: ReplyItem.MoreReplyItem) {
        // The page to load comes from the tapped row itself, so this handler keeps no paging
        // state.
        viewModel.getNextReplies(model.pageNumber)
        eventLogger.onMoreRepliesTapped()
    }

    override fun onReplyEdit(reply: ReplyItem2) {
        // A child reply opens its parent's thread, while a top-level reply has no parentId and
        // opens its own. For example, child 40 under parent 12 opens thread 12, and reply 12 also
        // opens 12.
        val parentId = reply.reply.parentId ?: reply.id
        activity.showReplyDetail(
            replyId = parentId,
            childReplyId = null,
            replyTo = reply
        )
        if(reply.child) {
            eventLogger.onChildReplyTapped()
        } else {
            eventLogger.onReplyTapped()
        }
    }

    override fun onReplyDelete(reply: ReplyItem2) {

    }

    override fun onReplyMore(reply: ReplyItem2) {
        // The state is captured before the toggle, so true means the tap removes the user's
        // reaction and logs the unliked event, while false logs the liked one.
        val mine = reply.haveMine.get()
        viewModel.toggleReplyReactions(reply)
        if(!mine) {
            eventLogger.onReplyLiked(replyId = reply.id)
        } else {
            eventLogger.onReplyUnliked(replyId = reply.id)
        }
    }

    override fun onModelAction(model: ReplyItem.MoreChildrenItem) {
        activity.showReplyDetail(model.parentId)
        eventLogger.onReplyModelActionTapped()
    }

    override fun onReplyCancel(reply: ReplyItem2) {
        // Opens the options sheet in WRITING_REPLY status. Each option runs its navigation or view
        // model step and then logs its own event. Edit also shows the reply-to layout and scrolls
        // the reply by 73 dp minus the input height; for example, at density 3 that is 219 px
        // minus a 150 px input, an offset of 69.
        showReplyOptions(
            reply = reply,
            navigator = navigator,
            fm = activity.supportFragmentManager,
            replyEditTextStatus = ReplyEditTextStatus.WRITING_REPLY,
            goToReportAction = { navigator.openReply(reply.id); eventLogger.onReplyFromOptions() },
            editAction = {
                replyEditTextModel.showEditingReplyToLayout(reply)
                replyEditTextModel.calculateLayoutSize()
                val tabBarHeight = 73.dpToPxInt()
                val inputHeight = replyEditTextModel.calculateLayoutSize()
                val offsetY = tabBarHeight - inputHeight
                activity.scrollToReply(reply.id, offsetY)
                eventLogger.onReplyEditFromOptions()
            },
            deleteAction = {
                viewModel.deleteReply(reply.id)
                eventLogger.onReplyDeleteFromOptions()
            },
        )
        // Logged as soon as the sheet is requested, before any option is picked.
        eventLogger.onReplyOptionsOpened()
    }

    override fun onReplyLikeChanged(reply: ReplyItem2) {
        // Same guard and navigation as onReplySelected.
        if (reply.deleted.get()) {
            return
        }

        navigator.openContact(reply.writerUserId)
        eventLogger.onReplySelected()
    }

    override fun onReplyTripSnapshot(reply: ReplyItem2) {
        // Only the reply's author can change its trip; taps on other users' replies do nothing.
        if (reply.mine) {
            val post = viewModel.postFlow.value
            val subtitle = post?.subtitle
            // Null when the reply has no snapshot; it is passed to the dialog as is.
            val tripId = reply.tripSnapshot?.tripId
            val fm = navigator.activity?.supportFragmentManager
            fm?.run {
                // Without a post subtitle, the run block exits: no dialog is shown and no event is
                // logged, just as when there is no fragment manager.
                subtitle ?: return@run
                val fragment = SelectTripForCommunityDialogFragment.newInstance(
                    subtitle,
                    tripId,
                    SelectTripForCommunityDialogFragment.CallerType.POST_DETAIL
                )

                // When the dialog reports a choice, the selected trip is applied to this same
                // reply through the view model.
                fragment.onTripSelected = {
                    viewModel.editReplyFromReply(reply, it)
                }

                fragment.show(this)
                eventLogger.onTripSnapshotTapped()
            }
        }
    }

    override fun onUrlClicked(
        url: String,
        item: ReplyItem?
    ) {
        navigator.openContact(url)
    }

}
