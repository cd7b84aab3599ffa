/*
 * Base view holder for a clip detail page that plays a clip in a player control view and reports
 * scrubbing to the clip detail view model. bind stores the item through the subclass's
 * setCurrentItem, then pushes it and the shared audio and wide-screen flags into the data-binding
 * layout. After addTimeBarListener registers the holder on the time bar, a scrub start records the
 * player's position and a scrub stop sends both positions to onVideoPlayed. The nested subclasses
 * differ in their layout binding and in which ClipUiModel kind yields a video URL.
 */
package app.playback

import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import androidx.media3.ui.TimeBar
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ClipDetailBinding
import app.binding2.ClipDetailBinding3
import app.clip.ui.ClipUiModel
import app.media.PlayerViewIds
import app.media3.PlaybackViewHolder as PlayableView
import com.telretec.triple.feature.clip.detail.ClipDetailViewModel
import kotlin.math.roundToInt

abstract class PlaybackViewHolder(
    itemView: View,
    private val handler: ClipDetailViewModel,
    private val enabledAudio: ObservableBoolean,
    private val isWideScreen: ObservableBoolean
) : RecyclerView.ViewHolder(itemView),
    PlayableView,
    TimeBar.OnScrubListener {

    abstract val binding: ViewDataBinding

    override val rootView: View = itemView

    abstract val currentItem: ClipUiModel?

    abstract val playerControlView: PlayerControlView

    abstract val descriptionTextView: TextView

    abstract val titleTextView: TextView

    abstract fun setCurrentItem(item: ClipUiModel?)

    fun bind(item: ClipUiModel) {
        // currentItem comes from this call, so scrub callbacks report against the most recently
        // bound item.
        setCurrentItem(item)
        // layout variables: item, handler, enabledAudio, isWideScreen
        binding.apply {
            setVariable(49, item)
            setVariable(31, handler)
            setVariable(18, enabledAudio)
            setVariable(48, isWideScreen)
        }
    }

    /**
     * Lazy, so the abstract playerControlView, which reads subclass bindings, is not touched while
     * the base constructor runs and those fields are still unset. findViewById may find no time
     * bar, hence the nullable getter.
     */
    private val timeBarLazy = lazy { playerControlView.findViewById<DefaultTimeBar>(PlayerViewIds.timeBar) }

    private val timeBar: DefaultTimeBar?
        get() = timeBarLazy.value

    private var scrubStartFraction: Float = 0f

    fun addTimeBarListener() {
        timeBar?.addListener(this)
    }

    /**
     * Pairs with addTimeBarListener; until this is called, the time bar keeps calling back into
     * this holder.
     */
    fun removeTimeBarListener() {
        timeBar?.removeListener(this)
    }

    // milliseconds to seconds, rounded to one decimal place
    private fun positionToFraction(position: Long): Float = (position / 100f).roundToInt() / 10f

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        val player = playerControlView.player
        // Without a current item or a player, the stored start keeps its previous value.
        currentItem ?: return
        player ?: return

        // Uses the player's position as the scrub begins, not the scrub position: 12345 ms gives
        // 123.45, rounds to 123, then 12.3.
        scrubStartFraction = positionToFraction(player.currentPosition)
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        // do nothing.
    }

    /**
     * Sends the stored start with the stop position; the reset to 0 means that if a later
     * onScrubStart returns early, 0 is sent as its start.
     */
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        currentItem?.let {
            handler.onVideoPlayed(
                it,
                scrubStartFraction,
                positionToFraction(position)
            )
            scrubStartFraction = 0f
        }
    }

    class PostPlaybackViewHolder(
        override val binding: ClipDetailBinding,
        handler: ClipDetailViewModel,
        enabledAudio: ObservableBoolean,
        isWideScreen: ObservableBoolean
    ) : PlaybackViewHolder(binding.root, handler, enabledAudio, isWideScreen) {

        private var clipItem: ClipUiModel? = null

        override val rootView: View = binding.root

        override val controlsView: View? = binding.playerOverlay

        override val playerView: PlayerView?
            get() = binding.playerView

        override val descriptionTextView: TextView
            get() = binding.descriptionTextView

        override val titleTextView: TextView
            get() = binding.titleView

        override val currentItem: ClipUiModel?
            get() = clipItem

        override val playerControlView: PlayerControlView
            get() = binding.playerControls

        override fun setCurrentItem(item: ClipUiModel?) {
            clipItem = item
        }

        /**
         * Only an Ad item yields a URL; any other item, or no item, gives null.
         */
        override val url: String?
            get() = (currentItem as? ClipUiModel.Ad)?.videoUrl
    }

    class ResourcePlaybackViewHolder(
        override val binding: ClipDetailBinding3,
        handler: ClipDetailViewModel,
        enabledAudio: ObservableBoolean,
        isWideScreen: ObservableBoolean
    ) : PlaybackViewHolder(binding.root, handler, enabledAudio, isWideScreen) {

        private var clipItem: ClipUiModel? = null

        override val rootView: View = binding.root

        override val controlsView: View? = binding.playerOverlay

        override val playerView: PlayerView?
            get() = binding.playerView

        val recyclerView: RecyclerView
            get() = binding.recyclerView

        override val descriptionTextView: TextView
            get() = binding.descriptionView

        override val titleTextView: TextView
            get() = binding.titleView

        override val currentItem: ClipUiModel?
            get() = clipItem

        override val playerControlView: PlayerControlView
            get() = binding.controlView

        override fun setCurrentItem(item: ClipUiModel?) {
            clipItem = item
        }

        /**
         * Only a Default item yields a URL here, unlike the post holder, which checks for Ad.
         */
        override val url: String?
            get() = (currentItem as? ClipUiModel.Default)?.videoUrl
    }
}
