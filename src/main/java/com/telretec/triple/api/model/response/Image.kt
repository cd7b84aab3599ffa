/*
 * Image model extended with video data: video URLs are looked up in the video map by MediaSize
 * key, and a requested VideoSize is applied by rewriting the FULL URL's path when a cloudinaryId
 * exists.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.request.VideoMetadata
import com.telretec.triple.api.model.response.image.BaseImage
import com.telretec.triple.api.model.response.image.VideoSize

class Image(
        id: String? = null,
        sizes: Map<String, ImageUrl> = emptyMap(),
        width: Int? = null,
        height: Int? = null,
        val title: String? = null,
        val description: String? = null,
        val sourceUrl: String? = null,
        val type: String? = null,
        val cloudinaryId: String? = null,
        val video: Map<String, ImageUrl>? = null,
        val metadata: VideoMetadata? = null
) : BaseImage(id, sizes, width, height) {

    val videoPresetLargeUrl: String?
        get() = video?.get(MediaSize.LARGE.value)?.url

    fun getVideoUrl(videoSize: VideoSize): String? {
        return if (cloudinaryId != null) {
            // The lazy match swaps the segment between /video/upload/ and the id, e.g.
            // /video/upload/q1/abc becomes /video/upload/{transform}/abc; gives null without a
            // FULL entry.
            video?.get(MediaSize.FULL.value)?.url?.replace(Regex("/video/upload/.*?/$cloudinaryId"), "/video/upload/${videoSize.transform}/$cloudinaryId")
        } else {
            // Without an id, returns the LARGE preset URL and ignores videoSize.
            videoPresetLargeUrl
        }
    }
}
