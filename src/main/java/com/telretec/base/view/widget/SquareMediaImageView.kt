/*
 * Rounded stroke image view sized as a square from its width, with the height optionally capped by
 * a maxHeight attribute.
 */
package com.telretec.base.view.widget

import android.content.Context
import android.util.AttributeSet
import com.telretec.triple.view.widget.RoundedStrokeImageView
import app.feature.image.StyleableAttrs

/**
 * Square ImageView
 */
class SquareMediaImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundedStrokeImageView(context, attrs, defStyleAttr) {

    private var maxHeight: Float = 0f

    init {
        context.obtainStyledAttributes(attrs, StyleableAttrs.SquareMediaImageView, 0, 0).apply {
            // The default of 0 means no cap when the attribute is absent.
            maxHeight = getDimension(StyleableAttrs.SquareMediaImageView_maxHeight, maxHeight)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is reused for the height. For example, width 500 with maxHeight 800 stays
        // 500x500, because the cap applies only when it is smaller than the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        val sq = measuredWidth
        setMeasuredDimension(
            sq,
            maxHeight.takeIf { it > 0 && sq > it }?.toInt() ?: sq
        )
    }
}
