/*
 * Implements the reply repository as a thin pass-through to ReplyService, returning its
 * ReplyResponse objects without mapping. Top-level replies are fetched under the COMMUNITY
 * resource type, while child replies take a SortOrder. Each write call sends the fixed format
 * string "plaintext".
 */
package community

import api.ReplyService
import app.remote.ReplyRepository
import com.telretec.triple.api.model.request.ReplyRequest
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.reply.ReplyResponse

class ReplyRepositoryImpl(
    private val client: ReplyService
) : ReplyRepository {

    override suspend fun getReplies(postId: String, page: Int, size: Int): List<ReplyResponse> {
        // The service takes size before page, the reverse of this method's parameter order.
        return client.getReplies(ResourceType.COMMUNITY.value, postId, size, page)
    }

    override suspend fun getChildReplies(replyId: String, page: Int, size: Int, order: SortOrder): List<ReplyResponse> {
        // order.name sends "ASC" or "DESC"; size again comes before page.
        return client.getChildReplies(replyId, size, page, order.name)
    }

    override suspend fun createReply(replyRequest: ReplyRequest): ReplyResponse {
        return client.createReply(
            "plaintext",
            replyRequest
        )
    }

    override suspend fun updateReply(replyId: String, replyRequest: ReplyRequest): ReplyResponse {
        // Goes through the service's createChildReply with replyId, not through its updateReply.
        return client.createChildReply(replyId, "plaintext", replyRequest)
    }

    override suspend fun patchReply(replyId: String, replyRequest: ReplyRequest): ReplyResponse {
        // This method, not updateReply, is the one that reaches the service's updateReply.
        return client.updateReply(replyId, "plaintext", replyRequest)
    }

    override suspend fun deleteReply(replyId: String) {
        client.deleteReply(replyId)
    }

    override suspend fun getReply(replyId: String): ReplyResponse {
        return client.getReply(replyId)
    }

    override suspend fun likeReply(replyId: String) {
        client.likeReply(replyId)
    }

    override suspend fun unlikeReply(replyId: String) {
        client.unlikeReply(replyId)
    }
}
