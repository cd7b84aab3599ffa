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

    private val binding: IconRowBinding = IconRowBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private fun loadImage(imageView: ImageView, url: String) {
        imageView.loadImage(url, centerCrop = true)
    }

    fun setImages(imageUrls: List<String>) {
        // At most five images are shown; anything past the fifth is ignored.
        val images = imageUrls.take(5)

        when (images.size) {
            0 -> {
                // Clears any image left by an earlier call so an empty list shows nothing.
                binding.mainImage.setImageDrawable(null)
                binding.rightContainer.isVisible = false
            }

            1 -> {
                loadImage(binding.mainImage, images[0])
                binding.rightContainer.isVisible = false
            }

            // From here on, every branch sets all four inner visibility flags. This way a rebind
            // with a different count leaves no view from the previous layout showing.
            2 -> {
                loadImage(binding.mainImage, images[0])
                binding.rightContainer.isVisible = true
                binding.rightTopImage.isVisible = true
                binding.rightTopContainer.isVisible = false
                binding.rightMiddleImage.isVisible = false
                binding.rightBottomContainer.isVisible = false
                loadImage(binding.rightTopImage, images[1])
            }

            // Three images: stacked top and middle slots on the right.
            3 -> {
                loadImage(binding.mainImage, images[0])
                binding.rightContainer.isVisible = true
                binding.rightTopImage.isVisible = true
                binding.rightTopContainer.isVisible = false
                binding.rightMiddleImage.isVisible = true
                binding.rightBottomContainer.isVisible = false
                loadImage(binding.rightTopImage, images[1])
                loadImage(binding.rightMiddleImage, images[2])
            }

            // Four images: one top image, then a two-cell bottom row.
            4 -> {
                loadImage(binding.mainImage, images[0])
                binding.rightContainer.isVisible = true
                binding.rightTopImage.isVisible = true
                binding.rightTopContainer.isVisible = false
                binding.rightMiddleImage.isVisible = false
                binding.rightBottomContainer.isVisible = true
                loadImage(binding.rightTopImage, images[1])
                loadImage(binding.rightBottomLeft, images[2])
                loadImage(binding.rightBottomRight, images[3])
            }

            else -> {
                // Five images: the single top image is swapped for the two-cell top row, and the
                // bottom row is kept.
                loadImage(binding.mainImage, images[0])
                binding.rightContainer.isVisible = true
                binding.rightTopImage.isVisible = false
                binding.rightTopContainer.isVisible = true
                binding.rightMiddleImage.isVisible = false
                binding.rightBottomContainer.isVisible = true
                loadImage(binding.rightTopLeft, images[1])
                loadImage(binding.rightTopRight, images[2])
                loadImage(binding.rightBottomLeft, images[3])
                loadImage(binding.rightBottomRight, images[4])
            }
        }
    }
}
