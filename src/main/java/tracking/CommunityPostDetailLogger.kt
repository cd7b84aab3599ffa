package tracking

/**
 * Post detail screen events, one callback per user action; CommunityPostDetailLoggerImpl sends
 * them. The reply callbacks come from the reply list (app.feature.date.CommunityReplyHandler).
 */
interface CommunityPostDetailLogger {
    fun load(postId: String)
    fun submit()
    fun onBack()
    fun onReplyInputClick()
    fun onAttachmentLimit()
    fun onLike(postId: String)
    fun onUnlike(postId: String)
    fun onProfile()
    fun onTopicTag()
    fun onMore()
    fun onTooltip()
    fun onReaction()
    fun onCategory()
    fun onDismiss()
    fun onReplyEdit()
    fun onOptionMenu()
    fun onEdit()
    fun onReport()
    fun onDelete()
    fun onShare()

    fun onMediaTapped()
    fun onReplySelected()
    fun onMoreRepliesTapped()
    fun onReplyTapped()
    fun onChildReplyTapped()
    fun onReplyLiked(replyId: String)
    fun onReplyUnliked(replyId: String)
    fun onReplyModelActionTapped()
    fun onReplyOptionsOpened()
    fun onReplyFromOptions()
    fun onReplyEditFromOptions()
    fun onReplyDeleteFromOptions()
    fun onTripSnapshotTapped()
}
