package app.community

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.ResourceIds2

/**
 * Sends the same ResourceIds2 reply events as PostReplyEventTracker. Only liked, deleted and
 * hidden carry the reply id; the rest send no parameters.
 */
class ReplyEventTracker(private val interaction: AnalyticsEventSender) : ReplyAnalyticsTracker {

    /**
     * The id goes through FaParam.ofId, the same wrapping the post trackers use for their ids.
     */
    override fun onReplyLiked(replyId: String) {
        interaction.send(ResourceIds2.REPLY_LIKED, FaParam.ofId(replyId))
    }

    override fun onReplyUnliked() {
        interaction.send(ResourceIds2.REPLY_UNLIKED)
    }

    override fun onReplyPinned() {
        interaction.send(ResourceIds2.REPLY_PINNED)
    }

    override fun onReplyDeleted(replyId: String) {
        interaction.send(ResourceIds2.REPLY_DELETED, FaParam.ofId(replyId))
    }

    override fun onReplyCopied() {
        interaction.send(ResourceIds2.REPLY_COPIED)
    }

    override fun onReplyReported() {
        interaction.send(ResourceIds2.REPLY_REPORTED)
    }

    override fun onReplyMuted() {
        interaction.send(ResourceIds2.REPLY_MUTED)
    }

    override fun onReplyShared() {
        interaction.send(ResourceIds2.REPLY_SHARED)
    }

    override fun onReplyHidden(replyId: String) {
        interaction.send(ResourceIds2.REPLY_HIDDEN, FaParam.ofId(replyId))
    }

    override fun onReplyTranslated() {
        interaction.send(ResourceIds2.REPLY_TRANSLATED)
    }

    override fun onReplyExpanded() {
        interaction.send(ResourceIds2.REPLY_EXPANDED)
    }

    override fun onReplyCollapsed() {
        interaction.send(ResourceIds2.REPLY_COLLAPSED)
    }

    override fun onReplyAttachmentOpened() {
        interaction.send(ResourceIds2.REPLY_ATTACHMENT_OPENED)
    }

    override fun onReplyMentionTapped() {
        interaction.send(ResourceIds2.REPLY_MENTION_TAPPED)
    }

    override fun onReplyEmojiAdded() {
        interaction.send(ResourceIds2.REPLY_EMOJI_ADDED)
    }

    override fun onReplyEmojiRemoved() {
        interaction.send(ResourceIds2.REPLY_EMOJI_REMOVED)
    }

    override fun onReplyImageViewed() {
        interaction.send(ResourceIds2.REPLY_IMAGE_VIEWED)
    }
}
