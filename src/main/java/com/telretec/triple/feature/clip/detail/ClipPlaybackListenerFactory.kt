package com.telretec.triple.feature.clip.detail

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.media3.MediaItemFactory
import app.media3.PlaybackViewHolder
import app.media3.PlayerFactory

/**
 * Child attach listener for a list that shows [adapter]'s items: a playable holder of that adapter
 * (app.media3.PlaybackViewHolder with a url and a player view) starts playing when its view is
 * attached and stops and gives up the player when it is detached. One player is shared by the
 * list and released when [activity] is destroyed; holders of other adapters are left alone.
 */
fun ClipPlaybackListener(
    activity: ComponentActivity,
    adapter: RecyclerView.Adapter<*>,
): RecyclerView.OnChildAttachStateChangeListener =
    object : RecyclerView.OnChildAttachStateChangeListener, DefaultLifecycleObserver {

        private var player: ExoPlayer? = null

        // The player view the shared player is shown in, if any.
        private var currentView: PlayerView? = null

        init {
            activity.lifecycle.addObserver(this)
        }

        private fun playbackHolderOf(view: View): PlaybackViewHolder? {
            val holder = (view.parent as? RecyclerView)?.getChildViewHolder(view) ?: return null
            if (holder.bindingAdapter !== adapter) {
                return null
            }
            return holder as? PlaybackViewHolder
        }

        override fun onChildViewAttachedToWindow(view: View) {
            val holder = playbackHolderOf(view) ?: return
            val url = holder.url ?: return
            val playerView = holder.playerView ?: return
            val exoPlayer = player ?: PlayerFactory.createExoPlayer(activity, DefaultMediaSourceFactory(activity))
                .also { player = it }
            // The shared player moves to the newly attached holder.
            exoPlayer.stop()
            PlayerView.switchTargetView(exoPlayer, currentView, playerView)
            currentView = playerView
            exoPlayer.setMediaItem(MediaItemFactory.buildMediaItem(url))
            exoPlayer.prepare()
            exoPlayer.play()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            val holder = playbackHolderOf(view) ?: return
            val playerView = holder.playerView ?: return
            // Only the holder that has the player stops it; another holder may have taken it over.
            if (playerView === currentView) {
                player?.stop()
                playerView.player = null
                currentView = null
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            currentView?.player = null
            currentView = null
            player?.release()
            player = null
        }
    }
