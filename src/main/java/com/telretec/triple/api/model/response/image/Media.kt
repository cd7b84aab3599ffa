/*
 * Adds video URLs to an image, read from a video map keyed by MediaSize values in the same way as
 * the image sizes. getVideoUrl rebuilds a URL from the full video entry with a VideoSize
 * transform. getRawVideoUrl instead returns a stored entry, falling back through larger sizes.
 */
package com.telretec.triple.api.model.response.image

import com.telretec.triple.api.model.request.VideoMetadata
import com.telretec.triple.api.model.response.ImageUrl
import com.telretec.triple.api.model.response.MediaSize

class Media(
        id: String,
        sizes: Map<String, ImageUrl>?,
        height: Int?,
        width: Int?,
        val cloudinaryId: String,
        val type: String,
        val video: Map<String, ImageUrl>?,
        val metadata: VideoMetadata?,
        val hasAudio: Boolean = true
) : BaseImage(id, sizes, width, height){

    fun getVideoUrl(videoSize: VideoSize): String? {
        val full = video?.get(MediaSize.FULL.value)?.url ?: return null
        // The lazy match replaces only the segment between /video/upload/ and the id. For example,
        // /video/upload/abc/ID with MEDIUM becomes /video/upload/q_auto,c_limit,h_640,w_640/ID.
        return full.replace("/video/upload/.*?/$cloudinaryId".toRegex(), "/video/upload/${videoSize.transform}/$cloudinaryId")
    }

    val videoPresetLargeUrl: String? get() {
        return video?.get(MediaSize.LARGE.value)?.url
    }

    fun getRawVideoUrl(size: VideoSize): String? {
        // SMALL tries small square, then large, then full. MEDIUM and LARGE try large, then full.
        val mediaSizes = when (size) {
            VideoSize.SMALL -> listOf(MediaSize.SMALL_SQUARE, MediaSize.LARGE, MediaSize.FULL)
            VideoSize.MEDIUM, VideoSize.LARGE -> listOf(MediaSize.LARGE, MediaSize.FULL)
            else -> listOf(MediaSize.FULL)
        }
        var imageUrl: ImageUrl? = null
        // The first size present in the video map wins. If none is present, the result is null.
        for (mediaSize in mediaSizes) {
            imageUrl = video?.get(mediaSize.value)
            if (imageUrl != null) {
                break
            }
        }
        return imageUrl?.url
    }

    fun hasVideo(size: MediaSize): Boolean {
        return video?.containsKey(size.value) ?: false
    }

    fun getMediaType(): MediaType {
        // Any type other than these two strings maps to UNKNOWN.
        return when (type) {
            "image" -> MediaType.IMAGE
            "video" -> MediaType.VIDEO
            else -> MediaType.UNKNOWN
        }
    }

    /**
     * Unlike getSize, a missing entry gives null rather than ImageUrl.NULL.
     */
    fun getImageUrl(size: MediaSize): String? {
        return sizes?.get(size.value)?.url
    }
}
