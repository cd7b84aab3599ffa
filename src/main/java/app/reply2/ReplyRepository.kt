/*
 * Declares the suspend operations the reply screen needs: paged fetching of top-level and child
 * replies, and board lookup for several resource ids in one call. It also covers writing, editing
 * and deleting replies and toggling a like. Callers must invoke these from coroutines, and writing
 * or editing returns the resulting ReplyResponse.
 */
package app.reply2

import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.reply.ReplyBoard
import com.telretec.triple.api.model.response.reply.ReplyResponse
import base.BaseViewModel as BaseViewModelData

interface ReplyRepository {
    suspend fun getReplies(resourceType: ResourceType, resourceId: String, page:Int, size:Int): List<ReplyResponse>

    suspend fun getChildReplies(replyId: String, page:Int, size:Int): List<ReplyResponse>

    suspend fun getReplyBoards(resourceType: ResourceType, resourceId: Array<String>): List<ReplyBoard>

    suspend fun writeMessage(resourceType: ResourceType, resourceId: String, content: String): ReplyResponse

    suspend fun writeChildMessage(resourceType: ResourceType, resourceId: String, toReplyId: String, content: String, mentionedUserUid: String?): ReplyResponse

    suspend fun editMessage(resourceType: ResourceType, resourceId: String, replyId: String, content: String, mentionedUserUid: String?): ReplyResponse

    suspend fun deleteMessage(resourceType: ResourceType, resourceId: String, replyId: String)

    suspend fun toggleLike(reply: ReplyItem2, baseViewModelData: BaseViewModelData)
}
