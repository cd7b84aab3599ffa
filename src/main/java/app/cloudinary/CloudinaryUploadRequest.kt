/*
 * Carries a string key and an optional Media to upload.
 */
package app.cloudinary

import com.telretec.triple.api.model.response.image.Media

data class CloudinaryUploadRequest(
    override val key: String,
    val media: Media?
) : KeyedRequest<String>
