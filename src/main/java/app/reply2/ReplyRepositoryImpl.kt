/*
 * Implements ReplyRepository by passing each call to ReplyLogic with the same arguments, without
 * caching, retries or error handling of its own. Exceptions thrown by ReplyLogic reach the caller
 * unchanged, and the caller decides the order of calls. The only conversion happens in
 * getReplyBoards, which changes the argument types before delegating.
 */
package app.reply2

import app.logic.ReplyLogic
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.reply.ReplyBoard
import com.telretec.triple.api.model.response.reply.ReplyResponse
import base.BaseViewModel as BaseViewModelData

class ReplyRepositoryImpl(
    private val replyLogic: ReplyLogic
): ReplyRepository {
    override suspend fun writeChildMessage(
        resourceType: ResourceType,
        resourceId: String,
        toReplyId: String,
        content: String,
        mentionedUserUid: String?
    ): ReplyResponse {
        return replyLogic.writeChildMessage(
            resourceType, resourceId, toReplyId, content, mentionedUserUid
        )
    }

    override suspend fun toggleLike(reply: ReplyItem2, baseViewModelData: BaseViewModelData) {
        replyLogic.toggleLike(reply, baseViewModelData)
    }

    override suspend fun getChildReplies(replyId: String, page: Int, size: Int): List<ReplyResponse> {
        return replyLogic.getChildReplies(replyId, page, size)
    }

    override suspend fun editMessage(
        resourceType: ResourceType,
        resourceId: String,
        replyId: String,
        content: String,
        mentionedUserUid: String?
    ): ReplyResponse {
        return replyLogic.editMessage(resourceType, resourceId, replyId, content, mentionedUserUid)
    }

    override suspend fun getReplies(resourceType: ResourceType, resourceId: String, page: Int, size: Int): List<ReplyResponse> {
        return replyLogic.getReplies(resourceType, resourceId, page, size)
    }

    override suspend fun getReplyBoards(resourceType: ResourceType, resourceId: Array<String>): List<ReplyBoard> {
        // ReplyLogic takes the type's value and a List here, so the array is turned into a list
        // with toList; an empty array gives an empty list.
        return replyLogic.getReplyBoards(resourceType.value, resourceId.toList())
    }

    override suspend fun writeMessage(resourceType: ResourceType, resourceId: String, content: String): ReplyResponse {
        return replyLogic.writeMessage(resourceType, resourceId, content)
    }

    override suspend fun deleteMessage(resourceType: ResourceType, resourceId: String, replyId: String) {
        replyLogic.deleteMessage(resourceType, resourceId, replyId)
    }
}
