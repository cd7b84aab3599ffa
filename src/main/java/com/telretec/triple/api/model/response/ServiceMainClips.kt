/*
 * Same shape as ServiceMainClipResponse, except each ClipResponse becomes a Clip.
 */
package com.telretec.triple.api.model.response

data class ServiceMainClips(
    val title: ServiceMainClipTitle,
    val subtitle: String,
    val clips: List<Clip>,
) {

    companion object {

        fun from(response: ServiceMainClipResponse): ServiceMainClips {
            // Title and subtitle pass through unchanged; clips keep their order.
            return ServiceMainClips(
                title = response.title,
                subtitle = response.subtitle,
                clips = response.clips.map { Clip.from(it) }
            )
        }
    }
}
