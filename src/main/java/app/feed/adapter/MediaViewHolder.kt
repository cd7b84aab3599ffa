/*
 * Defines the three view holder kinds used in media lists: an ad clip, a member clip and a more
 * button. The two clip holders expose their root, overlay and player views plus a URL, which is
 * what PlaybackViewHolder asks for. The more button holder only wraps its binding.
 */
package app.feed.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ClipMemberBaseBinding
import app.binding2.ListItemBinding
import app.binding2.VideoProfileBinding
import app.media3.PlaybackViewHolder
import com.telretec.triple.R

/**
 * Sealed, so when expressions over holder kinds must cover all three subclasses.
 */
sealed class MediaViewHolder(open val binding: ViewDataBinding): RecyclerView.ViewHolder(binding.root) {
    data class AdClipViewHolder(override val binding: VideoProfileBinding): MediaViewHolder(binding),
        PlaybackViewHolder {
        override val rootView = binding.root
        /**
         * The overlay and player views are looked up once when the holder is built, and
         * findViewById returns null if the layout lacks those ids.
         */
        override val controlsView = rootView.findViewById<View>(R.id.overlay)
        override val playerView = rootView.findViewById<PlayerView>(R.id.playerView)
        /**
         * Returns the thumbnail of the bound userInfo, or null when no userInfo is bound.
         */
        override val url: String? get() = binding.userInfo?.thumbnail
    }
    data class ClipViewHolder(override val binding: ClipMemberBaseBinding): MediaViewHolder(binding),
        PlaybackViewHolder {
        override val rootView = binding.root
        override val controlsView = rootView.findViewById<View>(R.id.overlay)
        override val playerView = rootView.findViewById<PlayerView>(R.id.playerView)

        /**
         * Returns the bound model's image URL, or null until a model is bound.
         */
        override val url: String? get() = binding.viewModel?.imageUrl

        /**
         * Clip players never show playback controls, neither on touch nor automatically.
         */
        init {
            playerView.useController = false
            playerView.controllerAutoShow = false
        }
    }

    /**
     * Carries no player, so it takes no part in playback.
     */
    data class MoreButtonViewHolder(override val binding: ListItemBinding): MediaViewHolder(binding)

}
