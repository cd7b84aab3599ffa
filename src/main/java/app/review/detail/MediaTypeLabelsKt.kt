/*
 * Maps each media type to a Korean display label, returning null for UNKNOWN.
 */
package app.review.detail

import com.telretec.triple.api.model.response.image.MediaType

fun MediaType.toLabel(): String? {
    return when (this) {
        MediaType.IMAGE -> "사진"
        MediaType.VIDEO -> "비디오"
        MediaType.UNKNOWN -> null
    }
}
