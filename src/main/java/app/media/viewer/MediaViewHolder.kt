/*
 * A RecyclerView holder that shows one media item as a zoomable photo or a video poster, and plays
 * video in its PlayerView on demand. bind loads the picture with Glide and sets up the controls
 * for the item's type. startPlayback gets a Player from the getPlayer callback, attaches it and
 * plays. releasePlayer stops and detaches it and brings the play button back. Taps and controller
 * visibility drive the three description-layer callbacks.
 */
package app.media.viewer

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.animation.fadeIn
import app.animation.fadeOut
import app.binding2.PhotoPlayerBinding
import app.extension.isVisible
import app.extension.setVisible
import app.media.MediaType2 as MediaType
import app.spot.MediaUiModel
import app.view.setOnSingleClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class MediaViewHolder(
    private val binding: PhotoPlayerBinding,
    private val getPlayer: (MediaViewHolder) -> Player,
    private val showDescriptionLayers: () -> Unit,
    private val toggleDescriptionLayers: () -> Unit,
    private val hideDescriptionLayers: () -> Unit
) : RecyclerView.ViewHolder(binding.root), RequestListener<Drawable> {

    private val playerView get() = binding.playerView
    private val videoDimmedLayout get() = binding.placeholderView
    private val photoView get() = binding.photoView
    private val playButton get() = binding.controlButton
    private val progressBar get() = binding.progressBar

    /**
     * When true, startPlayback skips loading and preparing the item but still calls play. Only
     * releasePlayer resets it.
     */
    private var playbackSuppressed = false
    private var item: MediaUiModel? = null
    /**
     * Set only in bind. It is false for a null item or any type other than VIDEO.
     */
    var isVideo = false
        private set

    init {
        // Tap on root - toggle
        binding.root.setOnSingleClickListener { toggleDescriptionLayers() }

        // Images - tap or outside tap toggle
        photoView.setOnPhotoTapListener { _, _, _ -> toggleDescriptionLayers() }
        photoView.setOnOutsidePhotoTapListener { toggleDescriptionLayers() }

        // Play button
        playButton.setOnSingleClickListener { startPlayback() }

        // PlayerView - toggle when not playing
        playerView.setOnSingleClickListener {
            // While playing, taps are left to the PlayerView controller.
            if (!isPlaying()) toggleDescriptionLayers()
        }

        // Hide/show description together with the player controls
        playerView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
            if (visibility == View.VISIBLE && isPlaying()) {
                hideDescriptionLayers()
            } else if (visibility == View.GONE && !isPlaying()) {
                showDescriptionLayers()
            }
        })
    }


    // --------------------
    // Public API
    // --------------------


    // Bind image/video
    fun bind(item: MediaUiModel?) {
        this.item = item
        playerView.setVisible(false)

        // contentUri takes precedence over url. A null item passes a null url to Glide.
        val request =
            (if (item?.contentUri != null) Glide.with(binding.root.context).load(item.contentUri)
            else Glide.with(binding.root.context).load(item?.url))
                .transition(withCrossFade())

        // Only images register this holder as listener, so the spinner is cleared in
        // onResourceReady or onLoadFailed. Videos never show it.
        if (item?.type == MediaType.IMAGE) {
            progressBar.setVisible(true)
            request.listener(this)
        } else {
            progressBar.setVisible(false)
        }

        request.into(photoView)

        // Show/hide controls depending on type
        isVideo = item?.type == MediaType.VIDEO
        playButton.setVisible(isVideo)
        videoDimmedLayout.setVisible(isVideo)
        photoView.setZoomable(!isVideo)
    }

    /**
     * Only the true case is handled. The button and dimmed layout return through releasePlayer.
     */
    fun onPlayingChanged(playing: Boolean) {
        if (playing) {
            playButton.setVisible(false)
            videoDimmedLayout.setVisible(false)
        }
    }

    fun hideLoading() {
        progressBar.setVisible(false)
    }

    fun onPlaybackFinished() {
        showDescriptionLayers()
        releasePlayer()
    }

    fun suppressPlayback() {
        playbackSuppressed = true
        progressBar.setVisible(false)
    }

    fun pausePlayback() {
        playerView.player?.pause()
    }

    private fun isPlaying(): Boolean {
        return playerView.player?.isPlaying == true
    }

    fun startPlayback() {

        // videoLargeUrl is preferred. If both values are null, nothing happens.
        val url = item?.videoLargeUrl ?: item?.contentUri ?: return

        // A String is parsed as a URI string. Any other value is cast to Uri.
        val mediaItem = if (url is String)
            MediaItem.fromUri(url)
        else
            MediaItem.fromUri(url as Uri)

        val player = getPlayer(this)
        playerView.player = player


        if (!playbackSuppressed) {
            // activate player
            player.setMediaItem(mediaItem)
            player.prepare()

            // loading indicator
            progressBar.setVisible(true)
        }

        // Runs even when suppressed, so the player resumes whatever item it already holds.
        player.play()

        // Fades in only when hidden, so an already visible view is not animated again.
        if(!playerView.isVisible()) {
            playerView.fadeIn()
        }
        playButton.setVisible(false)

        hideDescriptionLayers()
    }

    fun releasePlayer() {
        // Stops before detaching. Clearing the suppression flag makes the next startPlayback load
        // and prepare again.
        playerView.player?.stop()
        playerView.player = null
        playbackSuppressed = false
        if(playerView.isVisible()) {
            playerView.fadeOut()
        }

        // The button and the dimmed layout fade in together, and only if the button was hidden.
        if(!playButton.isVisible()) {
            playButton.fadeIn()
            videoDimmedLayout.fadeIn()
        }
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        progressBar.setVisible(false)
        // Returning false lets Glide still deliver the drawable to photoView with the cross-fade.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        progressBar.setVisible(false)
        // Returning false leaves failure handling to Glide's default behaviour.
        return false
    }
}
