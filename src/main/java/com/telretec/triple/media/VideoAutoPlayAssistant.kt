/*
 * Plays video in at most one RecyclerView item at a time, using a single muted, looping ExoPlayer
 * that moves between view holders. Scroll and child-attach events run a check that asks the
 * chooser which holder should play. When the answer changes, the old holder's position is saved by
 * URL, its view is unbound and hidden, and the new holder's view is bound and started from any
 * saved position. The view becomes visible only once the player reports ready. Lifecycle callbacks
 * stop and resume playback and release the player, and disable/enable switch the check off and on.
 */
package com.telretec.triple.media

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.media3.PlaybackViewHolder as AutoPlayViewHolder
import app.media3.PlaybackController as TargetPlayerViewChooser
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.io.File

class VideoAutoPlayAssistant(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    useCache: Boolean,
    private val recyclerView: RecyclerView,
    private val targetPlayerViewChooser: TargetPlayerViewChooser
) : DefaultLifecycleObserver {

    /**
     * While false, updatePlayback returns at once, so scrolling and attaching no longer change
     * which holder plays.
     */
    private var active = true

    private var currentHolder: AutoPlayViewHolder? = null
    /**
     * Keyed by URL, so holders with the same URL share one resume position; written on release and
     * read in startPlayback.
     */
    private val playbackPositions = mutableMapOf<String, Long>()

    /**
     * Built only on first use, which happens only when useCache is true.
     */
    private val playerConfig by lazy {
        CacheDataSource.Factory()
            .setUpstreamDataSourceFactory(androidx.media3.datasource.DefaultDataSource.Factory(context))
            .setCache(getInstance(context))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    /**
     * Though lazy, init uses it at once, so the player is built during construction.
     */
    private val player by lazy {
        val mediaSourceFactory = if (useCache) DefaultMediaSourceFactory(playerConfig) else DefaultMediaSourceFactory(context)

        ExoPlayer.Builder(context, mediaSourceFactory)
            .build()
    }

    private inner class ChildAttachListener(
        private val scheduleRecheck: () -> Unit
    ) : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
            val holder = recyclerView.getChildViewHolder(view) as? AutoPlayViewHolder ?: return

            // Only the playing holder needs releasing; clearing currentHolder first means the next
            // check passes null to the chooser.
            if (holder == currentHolder) {

                currentHolder = null
                saveAndReleaseHolder(holder)
            }
        }

        /**
         * Attaches go through the debounced path rather than running the check directly.
         */
        override fun onChildViewAttachedToWindow(view: View) {
            scheduleRecheck()
        }
    }

    private class ScrollStateListener(
        private val throttleGate: () -> Unit,
        private val checkTaskRunner: () -> Unit
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // A change of scroll state runs the check at once, skipping both the throttle and the
            // debounce.
            checkTaskRunner()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            throttleGate()
        }
    }

    private class ErrorLoggingListener : Player.Listener {

        override fun onPlayerError(error: PlaybackException) {
            timber.log.Timber.e(error)
        }
    }

    private inner class ThrottledCheckTask : Runnable {

        /**
         * Starts at 0, so the first throttleGate call always posts; it is set only after
         * updatePlayback finishes.
         */
        var timestamp = 0L
            private set

        override fun run() {
            updatePlayback()
            timestamp = System.currentTimeMillis()
        }
    }

    init {
        player.setVolume(0.0f)

        player.setRepeatMode(Player.REPEAT_MODE_ALL)

        player.addListener(object : Player.Listener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)

                when (playbackState) {

                    // ready: show the player view
                    Player.STATE_READY -> {
                        // Paired with saveAndReleaseHolder hiding the view, so a holder shows its
                        // player only once frames can render.
                        currentHolder?.playerView?.visibility = View.VISIBLE
                    }
                }
            }
        })

        player.addListener(ErrorLoggingListener())

        lifecycleOwner.lifecycle.addObserver(this)

        val checkTask = ThrottledCheckTask()
        fun scheduleRecheck() {
            // Removing the pending run first collapses a burst of attaches into one check, 100 ms
            // after the last attach.
            recyclerView.removeCallbacks(checkTask)
            recyclerView.postDelayed(checkTask, 100L)
        }
        // re-check at most once every 300 ms while scrolling
        fun throttleGate() {
            // Example: last run at t=1000; a scroll at 1250 fails 1000 < 950 and is dropped, and a
            // scroll at 1301 passes 1000 < 1001 and posts.
            if (checkTask.timestamp < System.currentTimeMillis() - 300) {

                recyclerView.post(checkTask)
            }
        }
        fun checkTaskRunner() {
            checkTask.run()
        }

        recyclerView.addOnChildAttachStateChangeListener(ChildAttachListener(::scheduleRecheck))
        recyclerView.addOnScrollListener(ScrollStateListener(::throttleGate, ::checkTaskRunner))
    }

    private fun updatePlayback() {
        if (!active) {
            return
        }

        val chosenHolder = targetPlayerViewChooser.getPlaybackHolder(currentHolder, recyclerView)

        if (currentHolder != chosenHolder) {

            // Release must come first: it calls player.stop() on the shared player, which would
            // halt the new holder's media if startPlayback ran before it.
            currentHolder?.let { saveAndReleaseHolder(it) }

            chosenHolder?.let { startPlayback(it) }

            // Set even when startPlayback returned early for a null URL or view, so that holder
            // stays current without playing.
            currentHolder = chosenHolder
        }
    }

    private fun startPlayback(viewHolder: AutoPlayViewHolder) {
        val url = viewHolder.url ?: return
        val videoView = viewHolder.playerView ?: return

        val source = MediaItem.fromUri(url)
        videoView.player = player

        player.setMediaItem(source)

        val startPosition = playbackPositions[url]
        // The seek is queued before prepare, so playback starts at the saved position, not at
        // zero.
        if (startPosition != null) {
            player.seekTo(startPosition)
        }
        player.prepare()
        player.play()
    }

    private fun pauseCurrent() {
        currentHolder?.let {
            saveAndReleaseHolder(it)
        }
    }

    private fun saveAndReleaseHolder(viewHolder: AutoPlayViewHolder) {
        val url = viewHolder.url
        if (url != null) {
            // Saved even when the view is null; in that case the player is neither unbound nor
            // stopped.
            playbackPositions[url] = player.currentPosition
        }

        val videoView = viewHolder.playerView ?: return
        videoView.player = null
        videoView.visibility = View.INVISIBLE
        player.stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        player.release()

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // onStop leaves currentHolder set, so the same holder resumes here from its saved
        // position.
        currentHolder?.let {
            startPlayback(it)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        pauseCurrent()
    }

    fun disable() {
        active = false
        pauseCurrent()
        // Cleared after the release so that enable treats whatever the chooser returns as a new
        // holder.
        currentHolder = null
    }

    fun enable() {
        active = true
        updatePlayback()
    }

    companion object {
        private lateinit var cacheInstance: Cache

        @Synchronized
        fun getInstance(context: Context): Cache {
            if (!::cacheInstance.isInitialized) {
                // 100 MB cache
                cacheInstance = SimpleCache(
                    File(context.cacheDir, "video_play"),
                    LeastRecentlyUsedCacheEvictor(104857600L),
                    androidx.media3.database.StandaloneDatabaseProvider(context)
                )
            }
            return cacheInstance
        }
    }
}
