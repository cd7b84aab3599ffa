package com.telretec.triple.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.binding.loadImage

/**
 * A trip's destination images side by side, [imageSpacing] pixels apart. With no image the
 * background drawable shows alone.
 */
class TripImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var imageSpacing: Float = 0f

    init {
        orientation = HORIZONTAL
    }

    /**
     * Replaces the images with one view per url; the background is also each image's placeholder.
     */
    fun setImageUrls(urls: List<String>?, background: Drawable?) {
        removeAllViews()
        this.background = background
        urls.orEmpty().forEachIndexed { index, url ->
            val image = ImageView(context)
            val params = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            if (index > 0) params.marginStart = imageSpacing.toInt()
            addView(image, params)
            loadImage(image, url = url, placeholder = background, centerCrop = true)
        }
    }
}
