/*
 * Wraps the single image size limit of a media upload spec.
 */
package media.upload

data class ImageUploadSpec(
    val maxSize: Int
)
