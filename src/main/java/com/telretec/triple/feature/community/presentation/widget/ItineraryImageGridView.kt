/*
 * Lays out up to five image URLs in a fixed row inflated from IconRowBinding. setImages is the
 * only entry point: each call loads the first URL into icon1 and then toggles containers and icon
 * views according to how many URLs there are. Every image is loaded center-cropped through the
 * shared binding helper.
 */
package com.telretec.triple.feature.community.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.binding2.IconRowBinding
import app.binding.loadImage

class ItineraryImageGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the row layout becomes a child of this view at
     * construction.
     */
    private val binding: IconRowBinding = IconRowBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private fun loadImage(imageView: ImageView, url: String) {
        app.binding.loadImage(imageView, url = url, centerCrop = true)
    }

    fun setImages(imageUrls: List<String>) {
        // URLs after the fifth are ignored; for example, seven URLs become five and go to the else
        // branch.
        val images = imageUrls.take(5)

        when (images.size) {
            0 -> {
                // Clears icon1 so that an image from an earlier call does not remain.
                binding.icon1.setImageDrawable(null)
                binding.container2.isVisible = false
            }

            1 -> {
                loadImage(binding.icon1, images[0])
                binding.container2.isVisible = false
            }

            // From two to four images, container2 is shown and icon5 holds the second image, while
            // container3 stays hidden.
            2 -> {
                loadImage(binding.icon1, images[0])
                binding.container2.isVisible = true
                binding.icon5.isVisible = true
                binding.container3.isVisible = false
                binding.icon4.isVisible = false
                binding.container1.isVisible = false
                loadImage(binding.icon5, images[1])
            }

            3 -> {
                loadImage(binding.icon1, images[0])
                binding.container2.isVisible = true
                binding.icon5.isVisible = true
                binding.container3.isVisible = false
                // With three images, icon4 shows the third image and container1 stays hidden.
                binding.icon4.isVisible = true
                binding.container1.isVisible = false
                loadImage(binding.icon5, images[1])
                loadImage(binding.icon4, images[2])
            }

            4 -> {
                loadImage(binding.icon1, images[0])
                binding.container2.isVisible = true
                binding.icon5.isVisible = true
                binding.container3.isVisible = false
                // With four images, icon4 is hidden and the third and fourth images go into icon2
                // and icon3 inside container1.
                binding.icon4.isVisible = false
                binding.container1.isVisible = true
                loadImage(binding.icon5, images[1])
                loadImage(binding.icon2, images[2])
                loadImage(binding.icon3, images[3])
            }

            else -> {
                // With five images, icon5 is hidden, the second and third images go to icon6 and
                // icon7 in container3, and the fourth and fifth go to icon2 and icon3 in
                // container1.
                loadImage(binding.icon1, images[0])
                binding.container2.isVisible = true
                binding.icon5.isVisible = false
                binding.container3.isVisible = true
                binding.icon4.isVisible = false
                binding.container1.isVisible = true
                loadImage(binding.icon6, images[1])
                loadImage(binding.icon7, images[2])
                loadImage(binding.icon2, images[3])
                loadImage(binding.icon3, images[4])
            }
        }
    }
}
