/*
 * Exposes what playback needs from a list item; only rootView is non-null.
 */
package app.media3

import android.view.View
import androidx.media3.ui.PlayerView

/**
 * ExoPlayer를 지원하는 ViewHolder 인터페이스
 */
interface PlaybackViewHolder {
    val playerView: PlayerView?
    val url: String?
    val controlsView: View?
    val rootView: View
}
