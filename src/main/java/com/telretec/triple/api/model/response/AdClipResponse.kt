/*
 * Immutable ad clip description that combines header and description text, a button name and link,
 * profile name and image, and a Media video. Only generator and metadata may be null; every other
 * field is required.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.request.VideoMetadata
import com.telretec.triple.api.model.response.image.Media

data class AdClipResponse(
        val adsId: String,
        val generator: String?,
        val header: String,
        val description: String,
        val buttonName: String,
        val link: String,
        val profileName: String,
        val profileImage: String,
        val video: Media,
        val metadata: VideoMetadata?,
        val hasAudio: Boolean
)
