/*
 * Lists the child replies under one reply, forwarding page and size to the repository. The
 * defaults are page 0 and size 999.
 */
package app.community.reply

import com.telretec.triple.api.model.response.reply.ReplyResponse
import app.remote.ReplyRepository

class ListRepliesUseCase(
    private val communityPostReplyRepository: ReplyRepository,
) {
    suspend fun listReplies(replyId: String, page: Int = 0, size: Int = 999): List<ReplyResponse> {
        return communityPostReplyRepository.getChildReplies(replyId, page, size)
    }
}
