/*
 * Creates a top-level reply on a community post. Attachments are uploaded, then the post id, the
 * content, the uploaded attachments and a trip snapshot payload go into a ReplyRequest for
 * createReply. The reply that comes back is announced as ADDED on the reply event bus and then
 * returned. Unlike the child-reply path, no mentioned user is set on this request.
 */
package app.community.reply

import app.attachment2.Attachment
import app.event3.ChangeType
import app.event3.ReplyEvent
import app.event.ReplyEventBus
import app.remote.ReplyRepository
import com.telretec.triple.api.model.request.InternalPayloadRequest
import com.telretec.triple.api.model.request.ReplyRequest
import com.telretec.triple.api.model.request.TripSnapshotPayloadRequest
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.reply.ReplyResponse
import community.application.UploadImagesUseCase

class WriteReplyUseCase(
    private val communityPostReplyRepository: ReplyRepository,
    private val mediaUploadUseCase: UploadImagesUseCase,
    private val replyResourceEventBus: ReplyEventBus
) {
    suspend fun writeReply(postId: String, content: String, attachments: List<Attachment>?, relevantTrip: Trip?): ReplyResponse {
        // Null attachments skip uploading, and an empty result later becomes a null attachments
        // field through takeIf.
        val uploadedAttachments = attachments?.let { mediaUploadUseCase.uploadImages(it) } ?: emptyList()

        val createdReply = communityPostReplyRepository.createReply(
            replyRequest = ReplyRequest(
                resourceType = "COMMUNITY",
                resourceId = postId,
                content = content,
                attachments = uploadedAttachments.takeIf { it.isNotEmpty() },
                internalPayload = InternalPayloadRequest(tripSnapshot = TripSnapshotPayloadRequest.from(trip = relevantTrip))
            )
        )

        // The event is published only when create returns one, and it carries the post id and the
        // created reply.
        ReplyEvent.create(ResourceType.COMMUNITY, postId, createdReply.id, ChangeType.ADDED, createdReply)?.also {
            replyResourceEventBus.send(it)
        }

        return createdReply
    }
}
