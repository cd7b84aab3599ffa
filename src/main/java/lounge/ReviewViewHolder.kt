/*
 * Holder for a review card that gives playback code the player container, the player view and a
 * video address. The address is the medium-size URL of the first VIDEO entry in the bound profile
 * model's media list. Each view property looks its view up again on every access.
 */
package lounge

import android.view.View
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.api.model.response.image.MediaType
import com.telretec.triple.api.model.response.image.VideoSize
import app.binding2.ReviewItemBinding8
import app.media3.PlaybackViewHolder

class ReviewViewHolder(
    val binding: ReviewItemBinding8,
) : RecyclerView.ViewHolder(binding.root), PlaybackViewHolder {

    private val root = binding.root

    override val rootView: View
        get() = binding.root.findViewById(R.id.container_player)

    override val playerView: PlayerView?
        get() = binding.root.findViewById(R.id.player_view)

    override val url: String?
        get() = findVideoMedia()?.getVideoUrl(VideoSize.MEDIUM)

    private fun findVideoMedia(): Media? {
        // Any null along the chain, or a list with no VIDEO entry, yields null, and url is then
        // null too.
        return binding.profileModel?.mediaList?.get()?.firstOrNull { it.getMediaType() == MediaType.VIDEO }
    }

    /**
     * Returns the whole card root rather than the player container.
     */
    override val controlsView: View
        get() = root
}
