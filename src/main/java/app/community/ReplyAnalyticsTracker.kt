package app.community

/**
 * Reply thread screen events, one callback per user action; ReplyEventTracker sends them.
 */
interface ReplyAnalyticsTracker {
    fun onReplyLiked(replyId: String)
    fun onReplyUnliked()
    fun onReplyPinned()
    fun onReplyDeleted(replyId: String)
    fun onReplyCopied()
    fun onReplyReported()
    fun onReplyMuted()
    fun onReplyShared()
    fun onReplyHidden(replyId: String)
    fun onReplyTranslated()
    fun onReplyExpanded()
    fun onReplyCollapsed()
    fun onReplyAttachmentOpened()
    fun onReplyMentionTapped()
    fun onReplyEmojiAdded()
    fun onReplyEmojiRemoved()
    fun onReplyImageViewed()
}
