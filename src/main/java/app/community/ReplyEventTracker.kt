/*
 * Emits reply analytics for ReplyAnalyticsTracker callbacks, with one send per call keyed by a
 * string resource id. Only like, delete and hide attach a payload, which is the reply id wrapped
 * by FaParam.forItem. Each event id matches the same-named callback in PostReplyEventTracker, so
 * output from either tracker lands under the same event names.
 */
package app.community

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.ResourceIds2

/**
 * The class is stateless apart from the sender, so callbacks may be invoked in any order.
 */
class ReplyEventTracker(private val interaction: AnalyticsEventSender) : ReplyAnalyticsTracker {

    /**
     * The id goes through FaParam.forItem, the same wrapping the post trackers use for their ids.
     */
    override fun onReplyLiked(replyId: String) {
        interaction.send(R.string.REPLY_LIKED, FaParam.forItem(replyId))
    }

    /**
     * This sends no id, so an unlike event cannot be matched to the reply liked earlier.
     */
    override fun onReplyUnliked() {
        interaction.send(R.string.REPLY_UNLIKED)
    }

    override fun onReplyPinned() {
        interaction.send(R.string.REPLY_PINNED)
    }

    /**
     * This uses the same id wrapping as onReplyLiked, under the delete event.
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
}
