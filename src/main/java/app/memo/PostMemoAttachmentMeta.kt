/*
 * Builds a memo's final list of attachment ids in the input order. Entries without an id go to
 * MemoAttachmentLogic.attachToMemo with the configured memo type, and the ids it returns fill
 * those slots, while entries that already have an id keep it.
 */
package app.memo

import app.trip.model2.MemoType
import com.telretec.triple.api.model.request.AttachmentCloudinaryInfo

class PostMemoAttachmentMeta(
    private val memoAttachmentLogic: MemoAttachmentLogic,
    private val memoAttachmentType: MemoType
) {
    suspend fun apply(attachments: List<AttachmentCloudinaryInfo>): List<String> {
        val attachmentsToUpload = attachments.filter { it.id == null }

        val attachmentsUploaded = memoAttachmentLogic.attachToMemo(attachmentsToUpload, memoAttachmentType)
        val metaToUpload = attachmentsUploaded.map { it.id }.toMutableList()

        // Attachments without an id take the uploaded ids in order; missing ones are skipped
        return mutableListOf<String>().also { result ->
            var idx = 0

            attachments.forEach { attachment ->
                val id = attachment.id
                if (id == null) {
                    // Example: inputs [a, null, b, null] with one returned id x give [a, x, b];
                    // return@forEach only drops this element and the loop goes on.
                    result.add(metaToUpload.getOrNull(idx++) ?: return@forEach)
                } else {
                    result.add(id)
                }
            }
        }
    }
}
