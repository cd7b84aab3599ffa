/*
 * Lists the replies of a post one page at a time, passing page (default 0) and a fixed size of 20
 * to the repository.
 */
package app.community.reply

import com.telretec.triple.api.model.response.reply.ReplyResponse
import app.remote.ReplyRepository

class ListPostRepliesUseCase(
    private val communityPostReplyRepository: ReplyRepository,
) {
    suspend fun listPostReplies(postId: String, page: Int = 0): List<ReplyResponse> {
        return communityPostReplyRepository.getReplies(postId, page, 20)
    }
}
