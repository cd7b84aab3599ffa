/*
 * Likes a reply through the repository, then sends a ReplyLikeEvent with true. If likeReply
 * throws, no event is sent.
 */
package app.community.reply

import app.event.LikeEventBus
import app.event3.LikeEvent
import app.remote.ReplyRepository

class SetReplyReactionsUseCase(
    private val communityPostReplyRepository: ReplyRepository,
    private val likeResourceEventBus: LikeEventBus,
) {
    suspend operator fun invoke(replyId: String) {
        communityPostReplyRepository.likeReply(replyId)
        likeResourceEventBus.send(LikeEvent.ReplyLikeEvent(replyId, true))
    }
}
