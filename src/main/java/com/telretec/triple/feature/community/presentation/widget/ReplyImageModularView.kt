/*
 * Shows up to three reply images in a frame inflated from ThumbnailListBinding. Construction
 * caches the image views by id and calls showPlaceholder, and bindImages does the same for an
 * empty list. Otherwise bindImages picks an id group by image count, hides every other cached
 * view, loads each image into its slot with Glide and routes taps to the listener.
 */
package com.telretec.triple.feature.community.presentation.widget

import com.telretec.triple.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.telretec.triple.api.model.response.image.Media
import app.binding2.ThumbnailListBinding
import app.reply2.ReplyItemListener
import app.di2.DrawableResources
import app.di2.ViewIds
import app.view.setOnSingleClickListener

class ReplyImageModularView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Keyed by the ids in allImageIds, so lookups by any other id return null and the ?. calls
     * skip them.
     */
    private val imageViews: Map<Int, ImageView>

    init {
        val binding = ThumbnailListBinding.inflate(LayoutInflater.from(context), this, true)
        imageViews = allImageIds.associateWith { binding.root.findViewById<ImageView>(it) }

        showPlaceholder()
    }

    private fun ignoreClick(view: View) {
    }

    private fun showPlaceholder() {
        // Hides every cached view, whatever an earlier bind made visible.
        imageViews.values.forEach { it.isGone = true }
        imageViews[R.id.emptyImage]
            ?.run {
                isVisible = true
                setImageResource(DrawableResources.imagePlaceholder)
                setOnSingleClickListener {
                    ignoreClick(it)
                }
            }
    }

    private fun onImageClick(listener: ReplyItemListener?, clickedImage: Media, images: List<Media>, view: View) {
        listener?.onMediaClicked(clickedImage, images)
    }

    fun bindImages(images: List<Media>, listener: ReplyItemListener?) {
        if (images.isEmpty()) {
            showPlaceholder()
            return
        }
        // Counts above three are clamped to the three-image group; for example, five images select
        // firstImage, middleImage and lastImage, and zip then binds only the first three images.
        val visibleImageIds = imageIdGroups[images.size.coerceAtMost(3)]
        // Hide non selected image
        (allImageIds - visibleImageIds).forEach { id ->
            imageViews[id]?.isGone = true
        }
        // Bind image to visible imageViews
        visibleImageIds.zip(images).forEach { (id, image) ->
            imageViews[id]
                ?.run {
                    isVisible = true
                    // Tying Glide to this view makes the request follow the view's lifetime; the
                    // placeholder drawable shows until the getMediumUrl image loads and
                    // cross-fades in.
                    Glide.with(this@ReplyImageModularView)
                        .load(image.getMediumUrl())
                        .placeholder(DrawableResources.imagePlaceholder)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(this)
                    // Handle click
                    setOnSingleClickListener {
                        // Each slot's listener captures its own image and the whole list, so
                        // onMediaClicked receives every image even when only three are shown.
                        onImageClick(listener, image, images, it)
                    }
                }
        }
    }

    companion object {
        /**
         * firstImage and lastImage appear twice, but setOf keeps a single copy of each, so the set
         * holds four ids.
         */
        private val allImageIds = setOf(
            R.id.singleImage,
            R.id.firstImage,
            R.id.lastImage,
            R.id.firstImage,
            R.id.middleImage,
            R.id.lastImage,
        )

        // imageIdGroups[0] is empty => No image selected
        private val imageIdGroups = listOf(
            setOf<Int>(),
            setOf(R.id.singleImage),
            setOf(R.id.firstImage, R.id.lastImage),
            setOf(R.id.firstImage, R.id.middleImage, R.id.lastImage),
        )
    }
}
