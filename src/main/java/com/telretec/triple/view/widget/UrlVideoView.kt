package com.telretec.triple.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * The header video of activity_trip_home (VideoHeaderBinding.videoView). Callers set a path,
 * start and pause it, and release it when the screen goes away.
 */
class UrlVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : VideoView(context, attrs, defStyleAttr) {

    // Stops playback and frees the media player; a later setVideoPath builds a new one.
    fun release() {
        stopPlayback()
    }
}
