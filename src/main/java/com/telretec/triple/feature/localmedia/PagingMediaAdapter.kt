/*
 * Shows local media items page by page, with one ExoPlayer shared by every view holder. Each
 * holder gets the player through a callback given at creation, and calling it records that holder
 * as currentHolder. Player events and the play and pause methods therefore act on whichever holder
 * last asked for the player. The listener passes ready, ended, playing and error states to that
 * holder and reports errors through a toast, the log and analytics. The owning view controls it
 * through page changes, lifecycle stop and start, and a one-shot auto-play flag.
 */
package com.telretec.triple.feature.localmedia

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.ListAdapter
import app.analytics3.Analytics
import com.telretec.triple.util.ToastHelper
import app.binding2.MediaPlayerBinding
import app.analytics5.TripErrorEvent
import app.logging.Logger
import res.R
import share.BaseItem

class PagingMediaAdapter(context: Context) : ListAdapter<LocalMediaItem.MediaItem, MediaItemViewHolder>(BaseItem.diffCallback()) {

    private val player = ExoPlayer.Builder(context).build()
    /**
     * This is null until a holder asks for the player. It is replaced each time another holder
     * does.
     */
    private var currentHolder: MediaItemViewHolder? = null

    /**
     * This is a one-shot request, used up by the next bind whether or not that item is a video.
     */
    private var autoPlayPending = false
    /**
     * Remembers whether playback was running at stop, so resumeAfterStop restarts only in that
     * case.
     */
    private var wasPlayingOnStop = false

    init {
        player.addListener(object : Player.Listener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        // When playback reaches the end, the current holder is reset through its
                        // onViewRecycled routine.
                        currentHolder?.onViewRecycled()
                    }
                    Player.STATE_READY -> {
                        currentHolder?.markPlaybackPending()
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                currentHolder?.updatePlaybackVisibility(isPlaying)
            }

            override fun onPlayerError(error: PlaybackException) {
                currentHolder?.hideProgress()
                // Appends the player's numeric error code to the generic error text.
                val message = "${context.getString(R.string.common_error_message)} (${error.errorCode})"
                ToastHelper.showMessage(context, message)
                Logger.e(error)
                Analytics.track(
                    event = TripErrorEvent(
                        "videoPlay",
                        screenName = "MediaPicker",
                        params = mapOf(
                            "domain" to "videoPlayer",
                            "error_type" to error.errorCodeName,
                            "message" to error.message.orEmpty()
                        )
                    )
                )
            }
        })
    }

    override fun onBindViewHolder(holder: MediaItemViewHolder, position: Int) {
        holder.bind(getItem(position))

        // Whichever holder binds next uses up the flag, for example the rebind that scrollToItem
        // triggers with notifyItemChanged.
        if (autoPlayPending) {
            if (holder.isVideo) {
                holder.startPlayer()
            }
            autoPlayPending = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaItemViewHolder {
        val binding = MediaPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // The lambda both records the calling holder as current and returns the shared player.
        return MediaItemViewHolder(binding) { viewHolder ->
            currentHolder = viewHolder
            player
        }
    }

    fun onPageChanged() {
        // A page change goes through stopPlayer on the holder, whereas lifecycle stop goes through
        // pausePlayer.
        pauseCurrent()
    }

    fun pauseIfPlaying() {
        if (currentHolder?.isVideo == true) {
            currentHolder?.pausePlayer()
        }
    }

    fun pauseForStop() {
        // This must be checked before pausing, because isPlaying is false once the pause has taken
        // effect.
        if (player.isPlaying) {
            wasPlayingOnStop = true
        }
        pauseIfPlaying()
    }

    fun resumeAfterStop() {
        if (wasPlayingOnStop) {
            playCurrent()
            // Cleared after resuming, so one stop leads to at most one resume.
            wasPlayingOnStop = false
        }
    }

    fun releasePlayer() {
        // The picker view calls this when it is detached from the window.
        player.release()
    }

    fun setAutoPlayPending(pending: Boolean) {
        autoPlayPending = pending
    }

    fun pauseCurrent() {
        if (currentHolder?.isVideo == true) {
            currentHolder?.stopPlayer()
        }
    }

    fun playCurrent() {
        if (currentHolder?.isVideo == true) {
            currentHolder?.startPlayer()
        }
    }
}
