/*
 * Uploads a list of attachments concurrently through MediaLogic and returns the resulting Media.
 * Call setAttachments before getUploadResult; otherwise the stored list stays empty and the result
 * is an empty list.
 */
package app.attachment

import com.telretec.triple.api.model.response.image.Media
import app.attachment2.Attachment
import app.logic.MediaLogic
import media.upload.MediaUploadSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class ParallelImageUploader(
    private val mediaLogic: MediaLogic,
    private val uploadSpec: MediaUploadSpec,
    private val parallelism: Int = 5,
) {

    private var attachments: List<Attachment> = emptyList()

    /**
     * At most parallelism uploads run at once. awaitAll keeps the results in attachment order, and
     * a failed upload ends the call with its exception.
     */
    suspend fun getUploadResult(): List<Media> = withContext(Dispatchers.Default.limitedParallelism(parallelism)) {
        val deferreds = attachments.map { attachment -> async { mediaLogic.uploadAttachment(attachment, uploadSpec) } }

        deferreds.awaitAll()
    }

    fun setAttachments(attachments: List<Attachment>) {
        this.attachments = attachments
    }
}
