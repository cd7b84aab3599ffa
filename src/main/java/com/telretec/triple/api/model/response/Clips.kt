/*
 * Wraps the clips of a ClipListResponse after converting each one, keeping the response's order.
 */
package com.telretec.triple.api.model.response

data class Clips(
    val clips: List<Clip>
) {
    companion object {
        fun from(response: ClipListResponse): Clips {
            return Clips(
                clips = response.clips.map { value ->
                    Clip.from(value)
                }
            )
        }
    }
}
