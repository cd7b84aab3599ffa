/*
 * Backs the media viewer pager. A position with a list item shows that item, and any other
 * position gets a cached placeholder and a load request through requestLoadPhoto. One Player is
 * shared by all holders: whichever holder last asked for it becomes viewHolder, and every player
 * event and playback command goes to that holder. Pause, resume and stop act only when that holder
 * shows a video.
 */
package app.media.viewer

import app.adapter.ListBackedAdapter

import app.analytics3.Analytics

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.collection.SparseArrayCompat

import com.telretec.triple.R
import app.extension.showToast

import app.binding2.PhotoPlayerBinding

import app.analytics5.TripErrorEvent

import androidx.media3.common.Player
import androidx.media3.common.PlaybackException

import app.spot.MediaUiModel as MediaItem


class MediaViewerAdapter(
    context: Context,
    private val player: Player,
    val showDescriptionLayers: () -> Unit,
    private val toggleDescriptionLayers: () -> Unit,
    private val hideDescriptionLayers: () -> Unit,
    private val requestLoadPhoto: (Int) -> Unit,
    private val totalCount: Int,
) : ListBackedAdapter<MediaItem?, MediaViewHolder>() {

    /**
     * Set inside the player provider lambda in onCreateViewHolder.
     */
    private var viewHolder: MediaViewHolder? = null

    /**
     * Set by pauseAndRememberPlaying and cleared by resumeAfterShow after it restarts playback.
     */
    private var resumeOnShow: Boolean = false

    /**
     * One-shot flag read by the next onBindViewHolder.
     */
    private var shouldResume: Boolean = false

    // Placeholders for positions whose media has been requested but not loaded yet.
    private val mediaCache = SparseArrayCompat<MediaItem>()

    init {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // State 3 hides the loading indicator and state 4 reports finished playback; other
                // states are ignored.
                when (playbackState) {
                    3 -> {
                        viewHolder?.hideLoading()
                    }
                    4 -> {
                        viewHolder?.onPlaybackFinished()
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // Playback is suppressed first, then a toast shows the error code, and the error
                // is logged and tracked.
                viewHolder?.suppressPlayback()

                val msg = context.getString(R.string.video_play_error) + " (${error.errorCode})"
                context.showToast(msg)

                timber.log.Timber.e(error)

                TripErrorEvent(
                    error = "videoPlay",
                    screenName = "MediaViewer",
                    params = mapOf(
                        "domain" to "videoPlayer",
                        "error_type" to error.errorCodeName,
                        "message" to error.message.orEmpty(),
                    )
                ).let { Analytics.track(it) }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                viewHolder?.onPlayingChanged(isPlaying)
            }
        })
    }

    override fun getItem(position: Int): MediaItem? {
        // A loaded list item takes precedence, so once the list holds a value the cached
        // placeholder is no longer returned.
        if (position < super.getItemCount() && super.getItem(position) != null) {
            return super.getItem(position)
        }
        // The first access to an unloaded position caches a placeholder and requests the photo;
        // later accesses return that placeholder without a new request.
        return mediaCache.get(position) ?: run {
            val dummy = MediaItem("")
            requestLoadPhoto(position)
            mediaCache.put(position, dummy)
            dummy
        }
    }

    fun getItemPosition(item: MediaItem?): Int {
        // Placeholders are searched first because getItem keeps them only in mediaCache, so their
        // position comes from its keys.
        val cachePosition = if (item != null) mediaCache.indexOfValue(item) else -1
        if (cachePosition >= 0) {
            return mediaCache.keyAt(cachePosition)
        }
        return super.indexOf(item)
    }

    override fun getItemCount(): Int {
        // The fixed total from construction, not the list size, so positions past the list are
        // served by placeholders.
        return totalCount
    }

    override fun onBindViewHolder(
        holder: MediaViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))

        // The flag is cleared after the next bind even when that holder is not a video.
        if (shouldResume) {
            if (holder.isVideo) {
                holder.startPlayback()
            }
            shouldResume = false
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MediaViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MediaViewHolder(
            PhotoPlayerBinding.inflate(inflater, parent, false),
            { holder ->
                viewHolder = holder
                player
            },
            showDescriptionLayers,
            toggleDescriptionLayers,
            hideDescriptionLayers,
        )
    }

    fun showLayers() {
        stopVideo()
    }

    fun pauseVideo() {
        if (viewHolder?.isVideo == true) {
            viewHolder?.pausePlayback()
        }
    }

    fun pauseAndRememberPlaying() {
        // Only playback running at pause time is recorded, so a video that was already paused is
        // not restarted later.
        if (player.isPlaying()) {
            resumeOnShow = true
        }

        pauseVideo()
    }

    fun setResumeOnShow(show: Boolean) {
        shouldResume = show
    }

    fun showPlaybackControls() {
        viewHolder?.let {
            if (it.isVideo) {
                it.startPlayback()
            }
        }
    }

    fun resumeAfterShow() {
        if (resumeOnShow) {
            showPlaybackControls()
            resumeOnShow = false
        }
    }

    fun stopVideo() {
        if (viewHolder?.isVideo == true) {
            viewHolder?.releasePlayer()
        }
    }
}
