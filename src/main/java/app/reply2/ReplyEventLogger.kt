/*
 * Callbacks that report reply interactions. ReplyEditTextModel calls the added, edited, dismissed,
 * sent, retried and copied methods. logReplySent accepts null because the target may be absent
 * when sending.
 */
package app.reply2

interface ReplyEventLogger {

    fun logModelAction(model: ReplyItem.MoreChildrenItem)
    fun logModelBound(model: ReplyItem.MoreReplyItem)

    fun logReplyAdded(reply: ReplyItem2)
    fun logReplyEdited(reply: ReplyItem2)
    fun logReplyShown(reply: ReplyItem2?)
    fun logReplyDismissed(reply: ReplyItem2)
    fun logReplySent(reply: ReplyItem2?)
    fun logReplyRetried(reply: ReplyItem2)
    fun logReplyCopied(reply: ReplyItem2)

    fun logReplyLiked(reply: ReplyItem2, liked: Boolean)
    fun logReplyReferred(reply: ReplyItem2, referrer: String)

    fun logReplyDeleted(reply: ReplyItem2)
    fun logReplyReported(reply: ReplyItem2)

    fun logReplyExpanded(reply: ReplyItem2)
    fun logReplyCollapsed(reply: ReplyItem2)
    fun logReplyShared(reply: ReplyItem2)
    fun logMentionAdded(replyTo: ReplyItem2?, mentionedUserUid: String?)
    fun logMentionRemoved(reply: ReplyItem2, mentionedUserUid: String?)

    fun logUrlOpened(url: String, reply: ReplyItem2?)
}
