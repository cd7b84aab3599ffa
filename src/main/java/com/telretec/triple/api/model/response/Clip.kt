/*
 * Turns the two clip response shapes into one sealed Clip type, so callers can handle an ordinary
 * clip or an ad with an exhaustive when. The companion's overloaded from functions copy response
 * fields into the matching subclass, and the argument's static type decides which overload runs.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.request.VideoMetadata
import com.telretec.triple.api.model.response.image.Media

sealed class Clip {

    data class Default(
            val id: String,
            val generator: String,
            val title: String,
            val body: String?,
            val media: Media,
            val source: ClipSource,
            val viewCount: Long?,
            val liked: Boolean?,
            val likeCount: Long?
    ): Clip()

    data class Ad(
            val adsId: String,
            val generator: String,
            val header: String,
            val description: String,
            val buttonName: String,
            val link: String,
            val profileName: String,
            val profileImage: String,
            val video: Media,
            val metadata: VideoMetadata?,
            val hasAudio: Boolean
    ): Clip()

    companion object {

        /**
         * Copies fields one to one; the nullable body, viewCount, liked and likeCount stay null
         * when absent.
         */
        fun from(response: ClipResponse): Default {
            return Clip.Default(
                    response.id,
                    response.generator,
                    response.title,
                    response.body,
                    response.media,
                    response.source,
                    response.viewCount,
                    response.liked,
                    response.likeCount
            )
        }

        /**
         * Maps an ad response to Clip.Ad; a null generator becomes an empty string because
         * Ad.generator is non-null, and every other field is copied unchanged.
         */
        fun from(response: AdClipResponse): Ad {
            return Clip.Ad(
                    response.adsId,
                    response.generator ?: "",
                    response.header,
                    response.description,
                    response.buttonName,
                    response.link,
                    response.profileName,
                    response.profileImage,
                    response.video,
                    response.metadata,
                    response.hasAudio
            )
        }
    }
}
