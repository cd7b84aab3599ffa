/*
 * Sends analytics for replies on a post, and each PostReplyEvents callback makes one send call
 * keyed by a string resource id. Only callbacks that take an id attach a payload, built with
 * FaParam.forItem, and the rest send the event id alone. Every callback of ReplyEventTracker also
 * appears here with the same event id and payload, so events from the two trackers share names in
 * reports. The class holds no state beyond the sender.
 */
package app.community

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.ResourceIds2

class PostReplyEventTracker(private val interaction: AnalyticsEventSender) : PostReplyEvents {

    /**
     * This carries the post id through forItem, making it one of the few events in this class with
     * a payload.
     */
    override fun onPostReplyOpened(postId: String) {
        interaction.send(R.string.POST_REPLY_OPENED, FaParam.forItem(postId))
    }

    override fun onReplyListOpened() {
        interaction.send(R.string.REPLY_LIST_OPENED)
    }

    override fun onReplySortChanged() {
        interaction.send(R.string.REPLY_SORT_CHANGED)
    }

    /**
     * This differs from onReplyEdited: it uses POST_REPLY_EDITED and sends the post id, while
     * onReplyEdited sends REPLY_EDITED with no parameters.
     */
    override fun onPostReplyEdited(postId: String) {
        interaction.send(R.string.POST_REPLY_EDITED, FaParam.forItem(postId))
    }

    override fun onReplyFilterOpened() {
        interaction.send(R.string.REPLY_FILTER_OPENED)
    }

    override fun onReplyRefreshed() {
        interaction.send(R.string.REPLY_REFRESHED)
    }

    override fun onReplyTopSelected() {
        interaction.send(R.string.REPLY_TOP_SELECTED)
    }

    /**
     * The argument is named postId here, yet it goes out exactly as ReplyEventTracker.onReplyLiked
     * sends its replyId, with the same event id and the same forItem payload.
     */
    override fun onReplyLiked(postId: String) {
        interaction.send(R.string.REPLY_LIKED, FaParam.forItem(postId))
    }

    /**
     * This sends no id, in contrast to onReplyLiked, so likes and unlikes cannot be paired per
     * reply from these events alone.
     */
    override fun onReplyUnliked() {
        interaction.send(R.string.REPLY_UNLIKED)
    }

    override fun onReplyBlocked() {
        interaction.send(R.string.REPLY_BLOCKED)
    }

    override fun onReplyPinned() {
        interaction.send(R.string.REPLY_PINNED)
    }

    /**
     * Deleting and hiding carry the reply id through forItem, while other moderation callbacks
     * such as pin, block, mute and report carry nothing.
     */
    override fun onReplyDeleted(replyId: String) {
        interaction.send(R.string.REPLY_DELETED, FaParam.forItem(replyId))
    }

    override fun onReplyCopied() {
        interaction.send(R.string.REPLY_COPIED)
    }

    override fun onReplyReported() {
        interaction.send(R.string.REPLY_REPORTED)
    }

    override fun onReplyMuted() {
        interaction.send(R.string.REPLY_MUTED)
    }

    override fun onReplyShared() {
        interaction.send(R.string.REPLY_SHARED)
    }

    override fun onReplyHidden(replyId: String) {
        interaction.send(R.string.REPLY_HIDDEN, FaParam.forItem(replyId))
    }

    override fun onReplyTranslated() {
        interaction.send(R.string.REPLY_TRANSLATED)
    }

    override fun onReplyExpanded() {
        interaction.send(R.string.REPLY_EXPANDED)
    }

    override fun onReplyCollapsed() {
        interaction.send(R.string.REPLY_COLLAPSED)
    }

    override fun onReplyAttachmentOpened() {
        interaction.send(R.string.REPLY_ATTACHMENT_OPENED)
    }

    override fun onReplyMentionTapped() {
        interaction.send(R.string.REPLY_MENTION_TAPPED)
    }

    override fun onReplyEmojiAdded() {
        interaction.send(R.string.REPLY_EMOJI_ADDED)
    }

    override fun onReplyEmojiRemoved() {
        interaction.send(R.string.REPLY_EMOJI_REMOVED)
    }

    override fun onReplyImageViewed() {
        interaction.send(R.string.REPLY_IMAGE_VIEWED)
    }

    override fun onReplyLinkTapped() {
        interaction.send(R.string.REPLY_LINK_TAPPED)
    }

    override fun onReplyProfileOpened() {
        interaction.send(R.string.REPLY_PROFILE_OPENED)
    }

    override fun onReplyQuoted() {
        interaction.send(R.string.REPLY_QUOTED)
    }

    override fun onReplyEdited() {
        interaction.send(R.string.REPLY_EDITED)
    }

    override fun onReplyDraftSaved() {
        interaction.send(R.string.REPLY_DRAFT_SAVED)
    }

    override fun onReplyVoted() {
        interaction.send(R.string.REPLY_VOTED)
    }

    override fun onReplyFollowed() {
        interaction.send(R.string.REPLY_FOLLOWED)
    }

    override fun onReplyUnfollowed() {
        interaction.send(R.string.REPLY_UNFOLLOWED)
    }
}
