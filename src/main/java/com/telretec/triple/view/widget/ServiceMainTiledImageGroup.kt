/*
 * Lays out one or more image URLs as a tiled photo group, choosing which image slots are visible
 * from how many URLs there are. Init inflates the grid, indexes the nine image slots and four
 * containers by id, and starts with a single placeholder image. setImages hides the slots not used
 * by that count's layout, shows the rest, and loads each URL into its slot through Glide with a
 * placeholder and a cross-fade. Counts above five all use the five-slot layout.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import app.binding2.PhotoGridBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.di2.DrawableResources
import app.di2.ViewIds
import app.feature.image.ItemType

class ServiceMainTiledImageGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Keyed by every id in allImageViewIds; lookups use ?. so a missing entry is skipped rather
     * than failing.
     */
    private val imageViews: Map<Int, ImageView>

    private val otherViews: Map<Int, View>

    private var pivotX: Float = 0.5f
    private var pivotY: Float = 0.5f

    init {
        val binding = PhotoGridBinding.inflate(LayoutInflater.from(context), this, true)
        imageViews = allImageViewIds.associateWith { id ->
            binding.root.findViewById<ImageView>(id)
        }
        otherViews = mapOf(
            ViewIds.bottomContainer to binding.root.findViewById<View>(ViewIds.bottomContainer),
            ViewIds.sideContainer to binding.root.findViewById<View>(ViewIds.sideContainer),
            ViewIds.sideTopContainer to binding.root.findViewById<View>(ViewIds.sideTopContainer),
            ViewIds.sideBottomContainer to binding.root.findViewById<View>(ViewIds.sideBottomContainer)
        )
        showPlaceholder()
    }

    /**
     * Hides every slot and then shows only the single-image slot with the placeholder drawable;
     * used at start and for an empty list.
     */
    private fun showPlaceholder() {
        imageViews.values.forEach {
            it.visibility = View.GONE
        }
        imageViews[ViewIds.singleImage]?.let {
            it.visibility = View.VISIBLE
            it.setImageResource(DrawableResources.tiledImagePlaceholder)
        }
    }

    fun setImages(images: List<String>, itemType: ItemType) {
        if (images.isEmpty()) {
            showPlaceholder()
            return
        }
        // Counts above five are capped to index the five-slot layout, e.g. 7 URLs use index 5 and
        // the last two URLs are dropped by zip below.
        val availableImageViewIds = layoutSlotsByCount[images.size.coerceAtMost(5)]
        // Set difference gives the slots to hide, e.g. for 3 images it hides the single, pair,
        // grid and bottom slots.
        val hiddenImageViewIds = allImageViewIds - availableImageViewIds
        hiddenImageViewIds.forEach {
            imageViews[it]?.visibility = View.GONE
        }
        // setOf keeps insertion order, so the first URL always goes to the first slot listed (main
        // image for two or more), and zip stops at the shorter side.
        availableImageViewIds.zip(images).forEach { (imageViewId, imageUrl) ->
            imageViews[imageViewId]?.let {
                it.visibility = View.VISIBLE
                Glide.with(this)
                    .load(imageUrl)
                    .placeholder(DrawableResources.tiledImagePlaceholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(it)
            }
        }
    }

    companion object {
        private val allImageViewIds = setOf(
            ViewIds.singleImage,
            ViewIds.mainImage,
            ViewIds.pairImage,
            ViewIds.sideTopImage,
            ViewIds.sideBottomImage,
            ViewIds.gridTopImage,
            ViewIds.gridMiddleImage,
            ViewIds.bottomStartImage,
            ViewIds.bottomEndImage
        )
        /**
         * Indexed by image count; index 0 is never reached because an empty list returns early.
         */
        private val layoutSlotsByCount = listOf(
            emptySet(), // count = 0
            setOf(ViewIds.singleImage), // count = 1
            setOf(ViewIds.mainImage, ViewIds.pairImage), // count = 2
            setOf(ViewIds.mainImage, ViewIds.sideTopImage, ViewIds.sideBottomImage), // count = 3
            setOf(ViewIds.mainImage, ViewIds.sideTopImage, ViewIds.bottomStartImage, ViewIds.bottomEndImage), // count = 4
            setOf(ViewIds.mainImage, ViewIds.gridTopImage, ViewIds.gridMiddleImage, ViewIds.bottomStartImage, ViewIds.bottomEndImage), // count = 5
        )
    }
}
