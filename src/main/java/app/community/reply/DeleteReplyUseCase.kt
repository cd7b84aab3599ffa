/*
 * Deletes a community post reply through the repository, then announces the deletion on the reply
 * event bus.
 */
package app.community.reply

import com.telretec.triple.api.model.response.ResourceType
import app.event.ReplyEventBus
import app.event3.ChangeType
import app.event3.ReplyEvent
import app.remote.ReplyRepository

class DeleteReplyUseCase(
    private val communityPostReplyRepository: ReplyRepository,
    private val replyResourceEventBus: ReplyEventBus,
) {
    suspend operator fun invoke(postId: String, replyId: String) {
        communityPostReplyRepository.deleteReply(replyId)

        // This runs only if deleteReply returned without throwing, and no event is sent when
        // create yields null.
        ReplyEvent.create(ResourceType.COMMUNITY, postId, replyId, ChangeType.DELETED)?.let { replyResourceEventBus.send(it) }
    }
}
