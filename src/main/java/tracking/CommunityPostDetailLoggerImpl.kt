/*
 * Turns each post detail callback into a single send on the injected sender, with one R string id
 * per action. No state is kept, so callbacks may arrive in any order and repeats are never merged
 * or dropped: two calls always mean two events. Every method is an expression body and returns
 * whatever send returns.
 */
package tracking

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam

/**
 * One send per callback on the screen's sender. Only the callbacks that take an id carry it, as
 * FaParam.forItem; liking uses the same post and reply like events as the other community
 * trackers.
 */
class CommunityPostDetailLoggerImpl(private val interaction: AnalyticsEventSender) : CommunityPostDetailLogger {

    /**
     * The post id goes out with the load event, so opening the same post twice sends two loads
     * with the same item.
     */
    override fun load(postId: String) =
        interaction.send(R.string.COMMUNITY_POST_DETAIL_LOAD, FaParam.forItem(postId))

    /**
     * Submit sends no id, so this event on its own does not tell which post the reply went to.
     */
    override fun submit() = interaction.send(R.string.COMMUNITY_POST_DETAIL_SUBMIT)
    override fun onBack() = interaction.send(R.string.COMMUNITY_POST_DETAIL_BACK)
    override fun onReplyInputClick() = interaction.send(R.string.COMMUNITY_POST_DETAIL_REPLY_INPUT_CLICK)
    override fun onAttachmentLimit() = interaction.send(R.string.COMMUNITY_POST_DETAIL_ATTACHMENT_LIMIT)

    /**
     * Liking sends COMMUNITY_POST_LIKED, which sits outside the COMMUNITY_POST_DETAIL_ group of
     * ids used by almost every other callback here.
     */
    override fun onLike(postId: String) =
        interaction.send(R.string.COMMUNITY_POST_LIKED, FaParam.forItem(postId))

    /**
     * Unliking keeps the screen's own COMMUNITY_POST_DETAIL_ prefix, so a like and its undo land
     * under differently prefixed ids. Any count that pairs them has to look under both names.
     */
    override fun onUnlike(postId: String) =
        interaction.send(R.string.COMMUNITY_POST_DETAIL_UNLIKE, FaParam.forItem(postId))

    override fun onProfile() = interaction.send(R.string.COMMUNITY_POST_DETAIL_PROFILE)
    override fun onTopicTag() = interaction.send(R.string.COMMUNITY_POST_DETAIL_TOPIC_TAG)
    override fun onMore() = interaction.send(R.string.COMMUNITY_POST_DETAIL_MORE)
    override fun onTooltip() = interaction.send(R.string.COMMUNITY_POST_DETAIL_TOOLTIP)
    override fun onReaction() = interaction.send(R.string.COMMUNITY_POST_DETAIL_REACTION)
    override fun onCategory() = interaction.send(R.string.COMMUNITY_POST_DETAIL_CATEGORY)
    override fun onDismiss() = interaction.send(R.string.COMMUNITY_POST_DETAIL_DISMISS)
    override fun onReplyEdit() = interaction.send(R.string.COMMUNITY_POST_DETAIL_REPLY_EDIT)
    override fun onOptionMenu() = interaction.send(R.string.COMMUNITY_POST_DETAIL_OPTION_MENU)
    override fun onEdit() = interaction.send(R.string.COMMUNITY_POST_DETAIL_EDIT)
    override fun onReport() = interaction.send(R.string.COMMUNITY_POST_DETAIL_REPORT)
    override fun onDelete() = interaction.send(R.string.COMMUNITY_POST_DETAIL_DELETE)
    override fun onShare() = interaction.send(R.string.COMMUNITY_POST_DETAIL_SHARE)

    /**
     * Media taps send no index or media id; only the fact of a tap is recorded.
     */
    override fun onMediaTapped() = interaction.send(R.string.COMMUNITY_POST_DETAIL_MEDIA_TAPPED)
    override fun onReplySelected() = interaction.send(R.string.COMMUNITY_POST_DETAIL_REPLY_SELECTED)
    override fun onMoreRepliesTapped() = interaction.send(R.string.COMMUNITY_POST_DETAIL_MORE_REPLIES_TAPPED)
    override fun onReplyTapped() = interaction.send(R.string.COMMUNITY_POST_DETAIL_REPLY_TAPPED)
    override fun onChildReplyTapped() = interaction.send(R.string.COMMUNITY_POST_DETAIL_CHILD_REPLY_TAPPED)

    /**
     * Reply likes and unlikes use REPLY_LIKED and REPLY_UNLIKED with the reply id as the item.
     * They are the only pair here where both directions fall outside the COMMUNITY_POST_DETAIL_
     * prefix.
     */
    override fun onReplyLiked(replyId: String) =
        interaction.send(R.string.REPLY_LIKED, FaParam.forItem(replyId))

    override fun onReplyUnliked(replyId: String) =
        interaction.send(R.string.REPLY_UNLIKED, FaParam.forItem(replyId))

    /**
     * The reply option callbacks from here on send bare events, so they do not record which reply
     * the menu was opened on.
     */
    override fun onReplyModelActionTapped() = interaction.send(R.string.COMMUNITY_POST_DETAIL_REPLY_MODEL_ACTION_TAPPED)
    override fun onReplyOptionsOpened() = interaction.send(R.string.COMMUNITY_POST_DETAIL_REPLY_OPTIONS_OPENED)
    override fun onReplyFromOptions() = interaction.send(R.string.COMMUNITY_POST_DETAIL_REPLY_FROM_OPTIONS)
    override fun onReplyEditFromOptions() = interaction.send(R.string.COMMUNITY_POST_DETAIL_REPLY_EDIT_FROM_OPTIONS)
    override fun onReplyDeleteFromOptions() = interaction.send(R.string.COMMUNITY_POST_DETAIL_REPLY_DELETE_FROM_OPTIONS)
    /**
     * No snapshot id is attached, so which trip snapshot was tapped is not recorded.
     */
    override fun onTripSnapshotTapped() = interaction.send(R.string.COMMUNITY_POST_DETAIL_TRIP_SNAPSHOT_TAPPED)
}
