/*
 * Defines how a RecyclerView picks the holder to play, given the current one.
 */
package app.media3

import androidx.recyclerview.widget.RecyclerView

/**
 * 플레이백 컨트롤러 인터페이스
 */
interface PlaybackController {
    fun getPlaybackHolder(currentViewHolder: PlaybackViewHolder?, recyclerView: RecyclerView): PlaybackViewHolder?
}
