/*
 * Turns reply-screen events into analytics sends through the injected AnalyticsEventSender. Each
 * log method reads baseLogEvent, which builds a new FaParam from the zone, region and resource ids
 * and merges the optional extra parameter. The method then adds event-specific pairs such as
 * "method" and calls send with a string resource id chosen for that event. The "method" label
 * comes from methodName or targetMethodName, and both depend only on whether the given ReplyItem2
 * is null or a child. No state changes after construction, so the log calls can come in any order.
 */
package app.reply2

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.ResourceIds2
import app.zone.zoneIdPair
import com.telretec.triple.api.model.response.ResourceType
import params.pairTo

/**
 * zoneId and regionId may be null and are passed as they are into the base pairs; resourceType
 * only decides whether resourceId is reported under review_id or item_id.
 */
class ReplyAnalyticsTracker(
    private val zoneId: String? = null,
    private val regionId: String? = null,
    private val resourceType: ResourceType,
    private val resourceId: String,
    private val interaction: AnalyticsEventSender,
    private val mergeFaParam: FaParam? = null,
): ReplyEventLogger {
    /**
     * This getter runs again on each read, so every event starts from a fresh FaParam and pairs
     * added by one log call are not carried into the next. For example, REVIEW with resourceId
     * "r1" gives region_id plus review_id "r1", while any other type reports "r1" as item_id.
     */
    val baseLogEvent: FaParam
        get() = when (resourceType) {
            ResourceType.REVIEW ->
                FaParam(
                    zoneId.zoneIdPair(),
                    "region_id" pairTo regionId,
                    "review_id" pairTo resourceId
                )
            else ->
                FaParam(
                    zoneId.zoneIdPair(),
                    "region_id" pairTo regionId,
                    "item_id" pairTo resourceId
                )
        }.apply {
            // The extra parameter is merged after the three base pairs are built; when
            // mergeFaParam is null nothing is merged.
            mergeFaParam?.let {
                merge(it)
            }
        }

    // 대상 없음: 댓글, 대상이 답글: 답글_답글, 대상이 댓글: 댓글_답글
    private fun targetMethodName(reply: ReplyItem2?): String {
        // The null check comes first, so reply.child is only read on a non-null target; for
        // example, answering a child reply gives "답글_답글".
        return if(reply == null){
            "댓글"
        }
        else if(reply.child){
            "답글_답글"
        }
        else{
            "댓글_답글"
        }
    }

    // 아이템 종류 - 댓글/답글
    private fun methodName(reply: ReplyItem2?): String {
        // A null reply and a non-child reply both give "댓글"; only child == true gives "답글".
        return if(reply?.child == true){
            "답글"
        }
        else{
            "댓글"
        }
    }

    override fun logReplyAdded(reply: ReplyItem2) {
        interaction.send(
            R.string.replyAdded,
            baseLogEvent.putAllNonNull(
                "method" pairTo methodName(reply)
            )
        )
    }

    /**
     * This is the paging row for top-level replies, so the label is fixed to "댓글"; logModelAction
     * sends the same resource with "답글" for the children row.
     */
    override fun logModelBound(model: ReplyItem.MoreReplyItem) {
        interaction.send(
            R.string.moreRepliesClicked,
            baseLogEvent.putAllNonNull(
                "method" pairTo "댓글"
            )
        )
    }

    /**
     * This uses targetMethodName, so a null reply is reported as "댓글" instead of being skipped.
     */
    override fun logReplyShown(reply: ReplyItem2?) {
        interaction.send(
            R.string.replyShown,
            baseLogEvent.putAllNonNull(
                "method" pairTo targetMethodName(reply)
            )
        )
    }

    override fun logReplyDeleted(reply: ReplyItem2) {
        interaction.send(
            R.string.replyDeleted,
            baseLogEvent.putAllNonNull(
                "method" pairTo methodName(reply)
            )
        )
    }

    override fun logReplyEdited(reply: ReplyItem2) {
        interaction.send(
            R.string.replyEdited,
            baseLogEvent.putAllNonNull(
                "method" pairTo methodName(reply)
            )
        )
    }

    override fun logReplyLiked(
        reply: ReplyItem2,
        liked: Boolean,
    ) {
        // liked only picks which resource id is sent; both cases carry the same method pair.
        interaction.send(
            if(liked) {
                R.string.replyLiked
            }
            else{
                R.string.replyUnliked
            },
            baseLogEvent.putAllNonNull(
                "method" pairTo methodName(reply)
            )
        )
    }

    /**
     * When reply is null the method pair holds null instead of a label, because calling
     * methodName(null) would return "댓글".
     */
    override fun logUrlOpened(url: String, reply: ReplyItem2?) {
        interaction.send(
            R.string.replyUrlOpened,
            baseLogEvent.putAllNonNull(
                "method" pairTo (reply?.let { methodName(it) }),
                "url" pairTo url,
            )
        )
    }

    override fun logReplyReported(reply: ReplyItem2) {
        interaction.send(
            R.string.replyReported,
            baseLogEvent.putAllNonNull(
                "method" pairTo methodName(reply)
            )
        )
    }

    override fun logModelAction(model: ReplyItem.MoreChildrenItem) {
        interaction.send(
            R.string.moreRepliesClicked,
            baseLogEvent.putAllNonNull(
                "method" pairTo "답글"
            )
        )
    }

    override fun logReplyDismissed(reply: ReplyItem2) {
        interaction.send(
            R.string.replyDismissed,
            baseLogEvent.putAllNonNull(
                "method" pairTo methodName(reply),
            )
        )
    }

    override fun logReplyShared(reply: ReplyItem2) {
        interaction.send(
            R.string.replyShared,
            baseLogEvent.putAllNonNull(
                "method" pairTo methodName(reply)
            )
        )
    }

    override fun logReplyCopied(reply: ReplyItem2) {
        interaction.send(
            R.string.replyCopied,
            baseLogEvent.putAllNonNull(
                "method" pairTo methodName(reply)
            )
        )
    }

    /**
     * Only the base pairs are sent here, with no method pair.
     */
    override fun logReplySent(reply: ReplyItem2?) {
        interaction.send(
            R.string.replySent,
            baseLogEvent
        )
    }

    /**
     * option becomes "mention" only when mentionedUserUid is non-null, so uid "u9" gives "mention"
     * and null gives a null option; type is "등록" here and "수정" in logMentionRemoved.
     */
    override fun logMentionAdded(replyTo: ReplyItem2?, mentionedUserUid: String?) {
        interaction.send(
            R.string.replyWritten,
            baseLogEvent.putAllNonNull(
                "method" pairTo targetMethodName(replyTo),
                "type" pairTo "등록",
                "option" pairTo (mentionedUserUid?.let { "mention" })
            )
        )
    }

    override fun logReplyExpanded(reply: ReplyItem2) {
        interaction.send(
            R.string.replyExpanded,
            baseLogEvent.putAllNonNull(
                "method" pairTo methodName(reply)
            )
        )
    }

    override fun logReplyCollapsed(reply: ReplyItem2) {
        interaction.send(
            R.string.replyCollapsed,
            baseLogEvent.putAllNonNull(
                "method" pairTo methodName(reply)
            )
        )
    }

    /**
     * This sends the same resource and option rule as logMentionAdded, but with type "수정".
     */
    override fun logMentionRemoved(reply: ReplyItem2, mentionedUserUid: String?) {
        interaction.send(
            R.string.replyWritten,
            baseLogEvent.putAllNonNull(
                "method" pairTo targetMethodName(reply),
                "type" pairTo "수정",
                "option" pairTo (mentionedUserUid?.let { "mention" })
            )
        )
    }

    override fun logReplyRetried(reply: ReplyItem2) {
        interaction.send(
                R.string.replyRetried,
                baseLogEvent.putAllNonNull(
                    "method" pairTo methodName(reply)
                )
        )
    }

    override fun logReplyReferred(reply: ReplyItem2, referrer: String) {
        interaction.send(
                R.string.replyReferred,
                baseLogEvent.putAllNonNull(
                    "method" pairTo methodName(reply)
                )
        )
    }
}
