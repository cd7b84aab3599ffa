/*
 * Shows one local photo or video in a recycler row and drives playback for videos. bind loads the
 * media URI into the photo view with Glide and, for videos, shows a play button over a dimmed
 * overlay. Tapping play calls startPlayer, which gets a Player from getPlayer, attaches it to the
 * player view and plays it; stopPlayer, also run from onViewRecycled, stops and detaches that
 * player and brings the overlay back. markPlaybackPending sets a flag that lets the next
 * startPlayer skip loading and preparing the item, and stopPlayer clears it again.
 */
package com.telretec.triple.feature.localmedia

import android.graphics.drawable.Drawable
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import app.animation.fadeIn
import app.animation.fadeOut
import app.binding.setClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.binding2.MediaPlayerBinding
import app.extension.isVisible
import app.extension.setVisible
import app.localmedia.LocalMedia
import app.localmedia.MediaType

class MediaItemViewHolder(
    private val binding: MediaPlayerBinding,
    private val getPlayer: (MediaItemViewHolder) -> Player
) : RecyclerView.ViewHolder(binding.root), RequestListener<Drawable> {

    private val playerView get() = binding.playerView
    private val videoDimmedLayout get() = binding.overlayView
    private val photoView get() = binding.photoView
    private val playButton get() = binding.actionButton
    private val progressBar get() = binding.progressBar

    // 현재 미디어 데이터
    private var media: LocalMedia? = null

    /**
     * True only when the bound media is a VIDEO, so a null model reads as false.
     */
    var isVideo = false
        private set

    // true면 재생 시 아이템 설정과 준비를 건너뜀
    private var isPlaybackPending = false

    init {
        playButton.setClickListener { startPlayer() }
    }

    /**
     * A null model clears media, and Glide is then asked to load a null URI. The player view is
     * hidden so that a reused row does not keep showing the previous video.
     */
    fun bind(model: LocalMediaItem.MediaItem?) {
        media = model?.media
        playerView.setVisible(false)
        val request = Glide.with(binding.root.context)
            .load(media?.uri)
            .transition(DrawableTransitionOptions.withCrossFade())
        // The listener is attached only for images, because only the listener's two callbacks hide
        // the progress bar shown here.
        if (media?.type == MediaType.IMAGE) {
            progressBar.setVisible(true)
            request.listener(this)
        }
        request.into(photoView)
        isVideo = media?.type == MediaType.VIDEO
        playButton.setVisible(isVideo)
        videoDimmedLayout.setVisible(isVideo)
    }

    /**
     * Only the playing case changes anything, and a false value leaves every view as it is.
     */
    fun updatePlaybackVisibility(isPlaying: Boolean) {
        if (isPlaying) {
            playButton.setVisible(false)
            videoDimmedLayout.setVisible(false)
            progressBar.setVisible(false)
        }
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        progressBar.setVisible(false)
        // Returning false lets Glide go on with its normal handling of the target. onResourceReady
        // below returns false for the same reason.
        return false
    }

    fun hideProgress() = progressBar.setVisible(false)

    override fun onResourceReady(
        resource: Drawable?,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        progressBar.setVisible(false)
        return false
    }

    fun onViewRecycled() = stopPlayer()

    fun markPlaybackPending() {
        isPlaybackPending = true
    }

    fun pausePlayer() {
        playerView.player?.pause()
    }

    fun startPlayer() {
        // Without media or a URI, the tap does nothing.
        val uri = media?.uri ?: return
        val mediaItem = MediaItem.fromUri(uri)
        val player = getPlayer.invoke(this)
        playerView.player = player
        // While pending, the player keeps whatever item and prepared state it already holds.
        if (!isPlaybackPending) { // pending이 false면 새로 세팅 후 재생
            player.setMediaItem(mediaItem) // 아이템 넣기
            player.prepare()
            progressBar.setVisible(true)
        }
        player.play()
        // The player view fades in only if it is hidden, so a repeated start does not animate
        // again.
        if (!playerView.isVisible()) playerView.fadeIn()
        playButton.setVisible(false)
    }

    fun stopPlayer() {
        playerView.player?.stop()
        playerView.player = null
        // Clearing the flag makes the next startPlayer set and prepare the item again.
        isPlaybackPending = false
        if (playerView.isVisible()) playerView.fadeOut()
        // The play button and the overlay fade back in together, and only when the button is
        // hidden.
        if (!playButton.isVisible()) {
            playButton.fadeIn()
            videoDimmedLayout.fadeIn()
        }
    }
}
