package com.telretec.triple.media

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import autoplay.AutoPlayViewHolder
import autoplay.TargetPlayerViewChooser
import b9.a_2
import b9.c_2
import b9.p_2
import b9.r_2
import g7.c3_2
import g7.g3_2
import g7.s_2
import g7.z1_2
import j8.q_2
import java.io.File

class VideoAutoPlayAssistant(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    useCache: Boolean,
    private val recyclerView: RecyclerView,
    private val targetPlayerViewChooser: TargetPlayerViewChooser
) : DefaultLifecycleObserver {

    private var active = true

    private var currentHolder: AutoPlayViewHolder? = null
    private val playbackPositions = mutableMapOf<String, Long>()

    private val playerConfig by lazy {
        c_2.c_3()
            .f(a9.s_2.a_2(context))
            .d(getInstance(context))
            .e(2)
    }

    private val player by lazy {
        val mediaSourceFactory = if (useCache) q_2(playerConfig) else q_2(context)

        s_2.b_2(context, mediaSourceFactory)
            .g()
    }

    private inner class ChildAttachListener(
        private val scheduleRecheck: () -> Unit
    ) : RecyclerView.OnChildAttachStateChangeListener {
        override fun b(view: View) {
            val holder = recyclerView.o0(view) as? AutoPlayViewHolder ?: return

            if (holder == currentHolder) {

                // Cleared before releasing so the next check treats nothing as playing and does
                // not release this detached holder again.
                currentHolder = null
                saveAndReleaseHolder(holder)
            }
        }

        override fun d(view: View) {
            scheduleRecheck()
        }
    }

    private class ScrollStateListener(
        private val throttleGate: () -> Unit,
        private val checkTaskRunner: () -> Unit
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // State changes run the check at once, bypassing the throttle.
            checkTaskRunner()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            throttleGate()
        }
    }

    private class ErrorLoggingListener : g3_2.d_2 {

        override fun V(error: c3_2) {
            p00.a_2.a.d(error)
        }
    }

    private inner class ThrottledCheckTask : Runnable {

        var timestamp = 0L
            private set

        override fun run() {
            updatePlayback()
            // Stamped after the check, so the 300 ms gap counts from when a check ends.
            timestamp = System.currentTimeMillis()
        }
    }

    init {
        player.f(0.0f)

        player.W(2)

        player.P(object : g3_2.d_2 {

            override fun I(playbackState: Int) {
                super.I(playbackState)

                when (playbackState) {

                    // ready: show the player view
                    3 -> {
                        currentHolder?.playerView()?.visibility = View.VISIBLE
                    }
                }
            }
        })

        player.P(ErrorLoggingListener())

        lifecycleOwner.lifecycle.a(this)

        val checkTask = ThrottledCheckTask()
        fun scheduleRecheck() {
            recyclerView.removeCallbacks(checkTask)
            // Removing the pending task first collapses a burst of attaches into one check, 100 ms
            // after the last one.
            recyclerView.postDelayed(checkTask, 100L)
        }
        // re-check at most once every 300 ms while scrolling
        fun throttleGate() {
            // Posts only if the last check finished more than 300 ms ago, e.g. last at 1000 ms, a
            // scroll at 1200 is skipped, one at 1301 posts.
            if (checkTask.timestamp < System.currentTimeMillis() - 300) {

                recyclerView.post(checkTask)
            }
        }
        fun checkTaskRunner() {
            checkTask.run()
        }

        recyclerView.m(ChildAttachListener(::scheduleRecheck))
        recyclerView.o(ScrollStateListener(::throttleGate, ::checkTaskRunner))
    }

    private fun updatePlayback() {
        if (!active) {
            return
        }

        val chosenHolder = targetPlayerViewChooser.choose(currentHolder, recyclerView)

        // Only one player is shared, so the old holder is released before the new one starts, and
        // nothing happens when the choice is unchanged.
        if (currentHolder != chosenHolder) {

            currentHolder?.let { saveAndReleaseHolder(it) }

            chosenHolder?.let { startPlayback(it) }

            currentHolder = chosenHolder
        }
    }

    private fun startPlayback(viewHolder: AutoPlayViewHolder) {
        // Without a URL or view nothing plays, yet updatePlayback still records this holder as
        // current.
        val url = viewHolder.videoUrl() ?: return
        val videoView = viewHolder.playerView() ?: return

        val source = z1_2.f(url)
        videoView.player = player

        player.t(source)

        // Positions are keyed by URL, so holders sharing a URL share a position; no entry starts
        // from the beginning.
        val startPosition = playbackPositions[url]
        if (startPosition != null) {
            player.Q(startPosition)
        }
        player.d()
        player.g()
    }

    private fun pauseCurrent() {
        currentHolder?.let {
            saveAndReleaseHolder(it)
        }
    }

    private fun saveAndReleaseHolder(viewHolder: AutoPlayViewHolder) {
        val url = viewHolder.videoUrl()
        if (url != null) {
            playbackPositions[url] = player.currentPosition
        }

        // The position is still saved when the view is null, but then the player is not stopped.
        val videoView = viewHolder.playerView() ?: return
        videoView.player = null
        // Hidden until the player reports ready, which shows the view again.
        videoView.visibility = View.INVISIBLE
        player.stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        player.a()

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // onStop releases playback but keeps currentHolder, so it is restarted here.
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
    }

    fun enable() {
        active = true
        updatePlayback()
    }

    companion object {
        private lateinit var cacheInstance: a_2

        /**
         * Synchronized so one instance is built and shared; later calls ignore their context.
         */
        @Synchronized
        fun getInstance(context: Context): a_2 {
            if (!::cacheInstance.isInitialized) {
                // 100 MB cache
                cacheInstance = r_2(
                    File(context.cacheDir, "video_play"),
                    p_2(104857600L),
                    j7.c_2(context)
                )
            }
            return cacheInstance
        }
    }
}
