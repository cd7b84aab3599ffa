/*
 * Edits a community post reply in three steps. It uploads any new attachments, patches the reply
 * with the returned media identifiers, and then publishes an edited event that carries the server
 * response. The same response is returned to the caller.
 */
package app.community.reply

import com.telretec.triple.api.model.request.InternalPayloadRequest
import com.telretec.triple.api.model.request.ReplyRequest
import com.telretec.triple.api.model.request.TripSnapshotPayloadRequest
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.reply.ReplyResponse
import app.attachment2.Attachment
import community.application.UploadImagesUseCase
import app.event.ReplyEventBus
import app.event3.ChangeType
import app.event3.ReplyEvent
import app.remote.ReplyRepository

class EditReplyUseCase(
    private val communityPostReplyRepository: ReplyRepository,
    private val mediaUploadUseCase: UploadImagesUseCase,
    private val replyResourceEventBus: ReplyEventBus,
) {
    suspend operator fun invoke(
        replyId: String,
        postId: String,
        content: String,
        mentionedUserUid: String?,
        attachments: List<Attachment>?,
        tripSnapshotPayload: TripSnapshotPayloadRequest?,
    ): ReplyResponse {
        // Null attachments skip the upload and give an empty list. For example, null becomes an
        // empty list here and is then sent as null in the request below.
        val mediaUid = attachments?.let { mediaUploadUseCase.uploadImages(it) } ?: emptyList()

        val response = communityPostReplyRepository.patchReply(
            replyId = replyId,
            replyRequest = ReplyRequest(
                resourceType = "COMMUNITY",
                resourceId = postId,
                content = content,
                mentionedUserUid = mentionedUserUid,
                attachments = mediaUid.ifEmpty { null },
                internalPayload = InternalPayloadRequest(tripSnapshot = tripSnapshotPayload),
            ),
        )

        // The event uses the id from the response, not the replyId argument, and is skipped when
        // create returns null.
        ReplyEvent.create(ResourceType.COMMUNITY, postId, response.id, ChangeType.EDITED, response)?.let { replyResourceEventBus.send(it) }

        return response
    }
}
