/*
 * Declares suspending operations on replies: liking and unliking, reading, deleting, creating, and
 * two update forms. It also declares paged listing of a post's replies and of a reply's child
 * replies, and child replies come in ascending order unless another order is given.
 */
package app.remote

import com.telretec.triple.api.model.request.ReplyRequest
import com.telretec.triple.api.model.response.reply.ReplyResponse
import community.SortOrder

interface ReplyRepository {
    suspend fun likeReply(replyId: String)
    suspend fun unlikeReply(replyId: String)
    suspend fun getReply(replyId: String): ReplyResponse
    suspend fun deleteReply(replyId: String)
    suspend fun updateReply(replyId: String, replyRequest: ReplyRequest): ReplyResponse
    suspend fun createReply(replyRequest: ReplyRequest): ReplyResponse
    suspend fun patchReply(replyId: String, replyRequest: ReplyRequest): ReplyResponse
    suspend fun getReplies(postId: String, page: Int, size: Int): List<ReplyResponse>
    suspend fun getChildReplies(replyId: String, page: Int, size: Int, order: SortOrder = SortOrder.ASC): List<ReplyResponse>
}
