/*
 * Fetches a single reply by its id directly from the reply repository, with no event sent.
 */
package app.community.reply

import com.telretec.triple.api.model.response.reply.ReplyResponse
import app.remote.ReplyRepository

class GetReplyUseCase(
    private val communityPostReplyRepository: ReplyRepository,
) {
    suspend fun getReply(replyId: String): ReplyResponse {
        return communityPostReplyRepository.getReply(replyId)
    }
}
