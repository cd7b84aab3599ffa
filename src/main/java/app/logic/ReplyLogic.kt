/*
 * Wraps the reply service for one resource, covering reading replies and boards, writing, editing
 * and deleting replies, writing child replies, and liking replies. Read calls pass straight
 * through to the service. Each write method calls the service first and only then builds a
 * ReplyEvent and sends it on the reply event bus, so a thrown service error means no event is
 * sent. Deleting also posts a count-decrease payload on the generic bus through a launched
 * coroutine. toggleLike changes a ReplyItem2's observable fields before the request and restores
 * them on failure.
 */
package app.logic

import api.ReplyService
import app.event.GenericEventBus
import app.event.ReplyEventBus
import app.event3.ChangeType
import app.event3.KeyedPayload
import app.event3.ReplyEvent
import app.event3.ResourceEvent
import app.extension2.safelyLaunch
import app.reply2.ReplyItem2
import base.BaseViewModel
import com.telretec.triple.api.model.request.ReplyRequest
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.reply.ReplyBoard
import com.telretec.triple.api.model.response.reply.ReplyResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ReplyLogic(
    private val client: ReplyService,
    private val keyValueEventBus: GenericEventBus,
    private val replyResourceEventBus: ReplyEventBus,
) {
    /**
     * Only this reader defaults size to 10; getChildReplies requires the caller to pass it.
     */
    suspend fun getReplies(resourceType: ResourceType, resourceId: String, page: Int, size: Int = 10): List<ReplyResponse> {
        // The service gets resourceType.value here, while the write methods put resourceType.name
        // into the request body.
        return client.getReplies(resourceType.value, resourceId, size = size, page = page)
    }

    suspend fun getChildReplies(replyId: String, page: Int, size: Int): List<ReplyResponse> {
        return client.getChildReplies(replyId = replyId, size = size, page = page)
    }

    suspend fun getReplyBoards(resourceType: String, ids: List<String>): List<ReplyBoard> {
        return client.getReplyBoards(resourceType, ids)
    }

    suspend fun writeMessage(
        resourceType: ResourceType,
        resourceId: String,
        content: String
    ): ReplyResponse {
        // The content format is fixed to "plaintext". Unlike edit and child replies, no mentioned
        // user is passed here.
        val response = client.createReply(
            contentFormat = "plaintext",
            replyRequest = ReplyRequest(
                resourceType = resourceType.name,
                resourceId = resourceId,
                content = content
            )
        )

        val event = ReplyEvent.create(
            resourceType = resourceType,
            resourceId = resourceId,
            id = response.id,
            type = ChangeType.ADDED,
            reply = response,
        )
        // ReplyEvent.create can yield null; then nothing is broadcast, but the created reply is
        // still returned.
        if (event != null) {
            replyResourceEventBus.send(event)
        }

        return response
    }

    suspend fun deleteMessage(
        resourceType: ResourceType,
        resourceId: String,
        replyId: String
    ) {
        // If deleteReply throws, neither the count-decrease payload nor the DELETED event is sent.
        client.deleteReply(replyId = replyId)
        // This send is launched on its own scope and not awaited, so its delivery order relative
        // to the DELETED event below can't be assumed.
        notifyReplyDeletedFromWeb(resourceId, resourceType)

        // A DELETED event carries only the reply id and no reply body.
        val event = ReplyEvent.create(
            resourceType = resourceType,
            resourceId = resourceId,
            id = replyId,
            type = ChangeType.DELETED,
        )
        if (event != null) {
            replyResourceEventBus.send(event)
        }
    }

    suspend fun editMessage(
        resourceType: ResourceType,
        resourceId: String,
        replyId: String,
        content: String,
        mentionedUserUid: String?
    ): ReplyResponse {
        val response = client.updateReply(
            replyId = replyId,
            contentFormat = "plaintext",
            replyRequest = ReplyRequest(
                resourceType = resourceType.name,
                resourceId = resourceId,
                content = content,
                mentionedUserUid = mentionedUserUid
            )
        )

        val event = ReplyEvent.create(
            resourceType = resourceType,
            resourceId = resourceId,
            id = response.id,
            type = ChangeType.EDITED,
            reply = response,
        )
        if (event != null) {
            replyResourceEventBus.send(event)
        }

        return response
    }

    suspend fun writeChildMessage(
        resourceType: ResourceType,
        resourceId: String,
        parentReplyId: String,
        content: String,
        mentionedUserUid: String?,
    ): ReplyResponse {
        val response = client.createChildReply(
            replyId = parentReplyId,
            contentFormat = "plaintext",
            replyRequest = ReplyRequest(
                resourceType = resourceType.name,
                resourceId = resourceId,
                content = content,
                mentionedUserUid = mentionedUserUid,
            )
        )

        // A child reply is announced with type ADDED and its own id, the same as a top-level
        // reply. The parent id is not part of the event.
        val event = ReplyEvent.create(
            resourceType = resourceType,
            resourceId = resourceId,
            id = response.id,
            type = ChangeType.ADDED,
            reply = response,
        )
        if (event != null) {
            replyResourceEventBus.send(event)
        }

        return response
    }

    /**
     * Example: with haveMine false and likeCount 3, the fields become true and 4 and addLike runs.
     * If that throws, they go back to false and 3. A null likeCount counts as 0, so a rollback
     * leaves 0 rather than null.
     */
    suspend fun toggleLike(reply: ReplyItem2, viewModel: BaseViewModel) {
        val currentHaveMine = reply.haveMine.get()
        val currentLikeCount = reply.likeCount.get() ?: 0

        // Update the UI state first and roll it back if the request fails
        reply.haveMine.set(!currentHaveMine)
        reply.likeCount.set(
            if (currentHaveMine) {
                currentLikeCount - 1
            } else {
                currentLikeCount + 1
            }
        )

        try {
            val replyId = reply.id
            // The call is chosen from the captured state, not from haveMine, which has already
            // been flipped.
            if (currentHaveMine) {
                removeLike(replyId)
            } else {
                addLike(replyId)
            }
        } catch (e: Exception) {
            reply.haveMine.set(currentHaveMine)
            reply.likeCount.set(currentLikeCount)
            viewModel.errorHandler(e)
        }
    }

    fun notifyReplyCreatedFromWeb(resourceId: String, resourceType: ResourceType) {
        // Fire-and-forget on a new Main scope, so callers need not be suspending. Listeners match
        // on the key "replyCountIncrease".
        CoroutineScope(Dispatchers.Main).safelyLaunch { keyValueEventBus.send(KeyedPayload("replyCountIncrease", ResourceEvent(resourceId, resourceType))) }
    }

    fun notifyReplyDeletedFromWeb(resourceId: String, resourceType: ResourceType) {
        // Pairs with the increase notice under the key "replyCountDecrease". deleteMessage calls
        // it after a successful delete.
        CoroutineScope(Dispatchers.Main).safelyLaunch { keyValueEventBus.send(KeyedPayload("replyCountDecrease", ResourceEvent(resourceId, resourceType))) }
    }

    private suspend fun addLike(replyId: String) {
        client.likeReply(replyId)
    }

    private suspend fun removeLike(replyId: String) {
        client.unlikeReply(replyId)
    }
}
