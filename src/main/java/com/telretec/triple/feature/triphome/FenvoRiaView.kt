/*
 * Drives a video header through its binding, where a cover image sits over a video view and a
 * thumbnail, names, avatar and logo sit around them. Images load through Glide with source-data
 * disk caching and a cross-fade. A video path is set either plainly or, for a cover video,
 * followed by playIntroAnimation, which fades the cover out once the video is prepared and
 * restores it on a playback error. updateParallax shifts, fades and scales these parts by a slide
 * offset, while the caller decides when to play, pause and release.
 */
package com.telretec.triple.feature.triphome

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import app.animation.NoOpAnimationListener
import app.binding2.TitleTextBinding4
import app.binding2.VideoHeaderBinding
import app.di2.AppResources
import app.error5.StorageException
import app.logging.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.io.File
import java.util.Locale

class FenvoRiaView(
    private val context: Context,
    private val binding: VideoHeaderBinding,
) {

    fun releaseVideo() {

        binding.videoView.release()
    }

    fun loadBackgroundImage(url: String?) {

        if (url.isNullOrBlank()) {
            return
        }

        // DATA caches the original downloaded bytes rather than the resized result, and the
        // cross-fade softens the swap from the previous image.
        Glide.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.imageCover)
    }

    fun loadThumbnail(url: String?) {

        if (url.isNullOrBlank()) {
            return
        }

        // Int.MIN_VALUE for both sizes is Glide's original-size marker, so the thumbnail is
        // decoded at full size rather than fitted to the view.
        Glide.with(context)
            .load(url)
            .override(Int.MIN_VALUE, Int.MIN_VALUE)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.imageThumb)
    }

    fun updateParallax(
        slideOffset: Float,
        contentHeight: Int
    ) {

        binding.imageAvatar.alpha = slideOffset

        // The minus applies before the integer division, which truncates toward zero: height 900
        // at offset 0.5 gives -(450)/3 = -150, so the thumbnail and names move up 150 px and the
        // logo, negated, moves down 150 px.
        val bgOffset = -(contentHeight * slideOffset).toInt() / 3
        binding.imageThumb.translationY = bgOffset.toFloat()
        binding.featuredNamesLayout.translationY = bgOffset.toFloat()
        binding.imageLogo.translationY = -bgOffset.toFloat()

        // Offset 0 keeps scale 1 and offset 0.5 gives 1.25, applied equally to video and cover so
        // the cover stays aligned over the video.
        val scale = 1f + slideOffset / 2f
        binding.videoView.scaleX = scale
        binding.videoView.scaleY = scale
        binding.imageCover.scaleX = scale
        binding.imageCover.scaleY = scale
    }

    fun bindFeaturedNames(
        inflater: LayoutInflater,
        featuredNames: List<String>
    ) {

        val itemResourceId = AppResources.itemText
        val layout = binding.featuredNamesLayout
        // Clearing first keeps a rebind from appending duplicates, and an empty list leaves the
        // layout empty; attachToParent true adds each inflated item to the layout directly.
        layout.removeAllViews()
        featuredNames.forEach { name ->
            val bindingItem = DataBindingUtil.inflate<TitleTextBinding4>(
                inflater,
                itemResourceId,
                layout,
                true
            )
            bindingItem.setText(name)
        }
    }

    fun setVideoFile(movieFile: File) {

        // This does not call playIntroAnimation, so no prepared or error listener is registered
        // here and the cover stays as it is.
        binding.videoView.setVideoPath(movieFile.absolutePath)
    }

    fun setCoverVideo(url: String?) {

        // A null or blank url leaves the cover image in place, with no video.
        if (url.isNullOrBlank()) {
            return
        }

        binding.videoView.setVideoPath(url)
        playIntroAnimation()
    }

    fun playIntroAnimation() {

        // The fade runs 600 ms from opaque to transparent, and only its end listener hides the
        // cover, since a view animation alone does not change the view's visibility.
        val introOverlayAlphaAnimation = AlphaAnimation(1f, 0f).apply {
            duration = 600L
            setAnimationListener(object : NoOpAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    binding.imageCover.visibility = View.GONE
                }
            })
        }

        binding.videoView.setOnPreparedListener {

            binding.imageCover.startAnimation(introOverlayAlphaAnimation)
        }

        // Visibility is set after the cancel, so the cover ends up visible whatever the end
        // listener did. Returning true marks the error as handled.
        binding.videoView.setOnErrorListener { _, what, extra ->

            introOverlayAlphaAnimation.cancel()

            binding.imageCover.visibility = View.VISIBLE
            binding.videoView.visibility = View.GONE

            Logger.e(StorageException(String.format(Locale.ROOT, "region video error: %d %d", what, extra)))
            true
        }
    }

    fun togglePlayback(startPlay: Boolean) {

        if (startPlay) {
            binding.videoView.start()
        } else {
            binding.videoView.pause()
        }
    }
}

// The header's info layout holds the featured names under the cover.
private val VideoHeaderBinding.featuredNamesLayout get() = layoutInfo
