/*
 * Pages clip items into a full-screen feed of playback holders, choosing a holder class through
 * the layout id returned by getItemViewType. Both holder classes it builds share the handler and
 * the enabledAudio and isWideScreen observables. Its playback helpers all start from
 * findCenterHolder, so they act only on the holder whose view lies under the list's midpoint. A
 * holder's time bar listener is attached on each bind and removed when its view leaves the window.
 */
package app.playback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ClipDetailBinding
import app.binding2.ClipDetailBinding3
import app.clip.ui.ClipUiModel
import app.di2.R
import app.extension.isVisible
import app.impression.ImpressionItemProvider
import app.impression.ImpressionOption
import com.telretec.triple.feature.clip.detail.ClipDetailViewModel
import kotlinx.coroutines.delay
import androidx.paging.PagingDataAdapter as CardPagingSource
import share.BaseItem

internal class ClipAdapter(
    private val handler: ClipDetailViewModel,
    private val enabledAudio: ObservableBoolean,
    private val isWideScreen: ObservableBoolean
) : CardPagingSource<ClipUiModel, PlaybackViewHolder>(BaseItem.diffCallback()), ImpressionItemProvider {

    /**
     * Falls back to the position as text when the snapshot has no item there, so position 5 with
     * no item gives the key "5".
     */
    override fun getItemKey(position: Int): String {
        // looks the item up in the current snapshot instead of getItem
        return snapshot().items.getOrNull(position)?.id ?: position.toString()
    }

    /**
     * Every position gets the same thresholds, main 1.0 and cross 0.9, whatever the item type.
     */
    override fun getItemOption(position: Int): ImpressionOption {
        return ImpressionOption(
            mainImpressionThreshold = 1.0f,
            crossImpressionThreshold = 0.9f
        )
    }

    /**
     * Hit-tests the exact centre point; returns null when no child view covers it or its holder is
     * not a PlaybackViewHolder.
     */
    fun findCenterHolder(recyclerView: RecyclerView): PlaybackViewHolder? {
        val viewCenter = recyclerView.findChildViewUnder(
            recyclerView.width / 2f,
            recyclerView.height / 2f
        )
        val centerHolder: RecyclerView.ViewHolder =
            recyclerView.findContainingViewHolder(viewCenter ?: return null) ?: return null
        return centerHolder as? PlaybackViewHolder
    }

    override fun onBindViewHolder(holder: PlaybackViewHolder, position: Int) {
        // A null item, such as a placeholder, leaves the holder unbound and without a time bar
        // listener.
        val item = getItem(position) ?: return
        holder.bind(item)
        holder.addTimeBarListener()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaybackViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The viewType here is a layout id from getItemViewType: item_clip builds a
        // ResourcePlaybackViewHolder on ClipDetailBinding3, item_ad_clip a PostPlaybackViewHolder
        // on ClipDetailBinding.
        return when (viewType) {
            R.layout.item_clip -> {
                PlaybackViewHolder.ResourcePlaybackViewHolder(
                    ClipDetailBinding3.inflate(inflater, parent, false),
                    handler,
                    enabledAudio,
                    isWideScreen
                )
            }
            R.layout.item_ad_clip -> {
                PlaybackViewHolder.PostPlaybackViewHolder(
                    ClipDetailBinding.inflate(inflater, parent, false),
                    handler,
                    enabledAudio,
                    isWideScreen
                )
            }
            else -> super.createViewHolder(parent, viewType) as PlaybackViewHolder
        }
    }

    override fun onViewAttachedToWindow(holder: PlaybackViewHolder) {
        super.onViewAttachedToWindow(holder)
        // the nested list starts again from its first item
        if (holder is PlaybackViewHolder.ResourcePlaybackViewHolder) {
            holder.recyclerView.scrollToPosition(0)
        }
    }

    override fun onViewDetachedFromWindow(holder: PlaybackViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Pairs with addTimeBarListener in onBindViewHolder.
        holder.removeTimeBarListener()
    }

    fun setItemPlaying(recyclerView: RecyclerView, isPlaying: Boolean) {
        val holder = findCenterHolder(recyclerView)
        // Does nothing when no holder or current item sits under the centre.
        holder?.currentItem?.setPlaying(isPlaying)
    }

    suspend fun onPlaybackStateChanged(recyclerView: RecyclerView, playbackState: Int) {
        // The holder is found before the delay, so the update lands on that holder even if the
        // list scrolls during the wait.
        val holder = findCenterHolder(recyclerView)
        if (holder != null && holder.rootView?.isVisible() == true) {
            // Waits 1300 ms only when the centre holder's root view is visible.
            delay(1300)
        }
        // Any state other than STATE_READY, such as STATE_BUFFERING, sets true; STATE_READY sets
        // false.
        holder?.currentItem?.selectedObservable?.set(playbackState != Player.STATE_READY)
    }

    fun syncPlayerView(recyclerView: RecyclerView) {
        val holder = findCenterHolder(recyclerView) ?: return
        // Copies the player only when the control view has none and the player view has one, so an
        // existing control player is never replaced.
        if (holder.playerControlView?.player == null &&
            holder.playerView?.player != null
        ) {
            holder.playerControlView?.player = holder.playerView?.player
        }
    }


    override fun getItemViewType(position: Int): Int {
        // Null items map to item_empty; the when needs no else because it covers both ClipUiModel
        // subtypes.
        val item = getItem(position) ?: return R.layout.item_empty
        return when (item) {
            is ClipUiModel.Default -> R.layout.item_clip
            is ClipUiModel.Ad -> R.layout.item_ad_clip
        }
    }
}
