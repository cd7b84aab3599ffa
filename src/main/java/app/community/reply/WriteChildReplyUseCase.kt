/*
 * Writes a reply under an existing reply on a community post. Any attachments are uploaded first,
 * and the results go into a ReplyRequest sent through the repository's updateReply under the
 * parent reply id. The returned reply is then published as an ADDED event on the reply event bus
 * and returned. The upload has to finish before the request is built, because the request carries
 * the uploaded results.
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

class WriteChildReplyUseCase(
    private val communityPostReplyRepository: ReplyRepository,
    private val mediaUploadUseCase: UploadImagesUseCase,
    private val replyResourceEventBus: ReplyEventBus
) {
    suspend fun writeChildReply(replyId: String, postId: String, content: String, mentionedUserUid: String?, attachments: List<Attachment>?, relevantTrip: Trip?): ReplyResponse {
        // A null attachments list skips the upload entirely and yields an empty list.
        val uploadedAttachments = attachments?.let { mediaUploadUseCase.uploadImages(it) } ?: emptyList()

        // The request carries the optional mentioned user, and an empty upload result is sent as
        // null attachments rather than an empty list.
        val createdChildReply = communityPostReplyRepository.updateReply(
            replyId = replyId,
            replyRequest = ReplyRequest(
                resourceType = "COMMUNITY",
                resourceId = postId,
                content = content,
                mentionedUserUid = mentionedUserUid,
                attachments = uploadedAttachments.takeIf { it.isNotEmpty() },
                internalPayload = InternalPayloadRequest(tripSnapshot = TripSnapshotPayloadRequest.from(trip = relevantTrip))
            )
        )

        // The event is keyed by the post id and the id of the returned reply, and it is sent only
        // when create returns a non-null event.
        ReplyEvent.create(ResourceType.COMMUNITY, postId, createdChildReply.id, ChangeType.ADDED, createdChildReply)?.also {
            replyResourceEventBus.send(it)
        }

        return createdChildReply
    }
}
