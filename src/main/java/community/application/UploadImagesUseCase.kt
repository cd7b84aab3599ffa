/*
 * Uploads attachments through the parallel uploader: the list is set on it first, and then its
 * upload result is awaited and returned as media.
 */
package community.application

import app.attachment.ParallelImageUploader
import app.attachment2.Attachment
import com.telretec.triple.api.model.response.image.Media

class UploadImagesUseCase(
    private val imageUploader: ParallelImageUploader
) {
    suspend fun uploadImages(images: List<Attachment>): List<Media> {
        imageUploader.setAttachments(images)
        return imageUploader.getUploadResult()
    }
}
