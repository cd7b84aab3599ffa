/*
 * Turns an attachment into a Media record and saves progress on the attachment. An existing
 * attachmentMedia is returned at once. Otherwise existing meta is posted, or the content uri is
 * uploaded first to obtain meta. Repeated calls skip the steps already finished.
 */
package app.logic

import app.attachment2.Attachment
import cloudinary.CloudinaryLogic
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.api.model.response.image.MediaType
import media.upload.MediaUploadSpec

class MediaLogic constructor(private val cloudinaryLogic: CloudinaryLogic) {

    suspend fun uploadAttachment(
            attachment: Attachment,
            uploadSpec: MediaUploadSpec
    ): Media {
        val meta = attachment.meta
        val uri = attachment.contentUri

        return if (attachment.attachmentMedia != null) {
            attachment.attachmentMedia!!
        } else {
            when {
                meta != null -> {
                    cloudinaryLogic.postMediaMeta(meta)
                            .also {
                                attachment.attachmentMedia = it
                            }
                }
                uri != null -> {
                    // The attachment type is mapped to MediaType by constant name; valueOf throws
                    // IllegalArgumentException if no constant has that name, and a null type is
                    // passed on as null.
                    cloudinaryLogic.uploadMedia(attachment.type?.let { MediaType.valueOf(it.name) }, uri, uploadSpec)
                            .also {
                                // Meta is stored before posting, so if postMediaMeta fails, a
                                // later call takes the meta branch and does not upload again.
                                attachment.meta = it
                            }.let {
                                cloudinaryLogic.postMediaMeta(it)
                                        .also {
                                            attachment.attachmentMedia = it
                                        }
                            }
                }
                else -> {
                    // Reached only when the attachment has none of media, meta or a content uri.
                    throw IllegalArgumentException("need attachment information")
                }
            }
        }
    }
}
