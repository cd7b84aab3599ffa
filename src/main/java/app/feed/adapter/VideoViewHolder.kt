/*
 * Wraps a player panel binding as a PlaybackViewHolder, exposing its root, overlay and player
 * views and the URL of the bound item's large video preset.
 */
package app.feed.adapter

import android.view.View
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PlayerPanelBinding
import app.media3.PlaybackViewHolder
import com.telretec.triple.R

class VideoViewHolder(val binding: PlayerPanelBinding): RecyclerView.ViewHolder(binding.root),
    PlaybackViewHolder {
    override val rootView: View = binding.root
    override val controlsView = rootView.findViewById<View>(R.id.overlay)
    override val playerView = rootView.findViewById<PlayerView>(R.id.playerView)

    /**
     * Null when no item is bound or the item has no media.
     */
    override val url: String? get() = binding.item?.media?.videoPresetLargeUrl
}
