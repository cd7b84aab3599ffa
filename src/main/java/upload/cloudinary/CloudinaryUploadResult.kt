/*
 * Pairs an upload key with the media returned for it; hasMedia is true only when media is
 * non-null.
 */
package upload.cloudinary

import com.telretec.triple.api.model.response.image.Media

data class CloudinaryUploadResult(val key: String, val media: Media?) : UploadResultInfo {

    override fun hasMedia() = media != null
}
