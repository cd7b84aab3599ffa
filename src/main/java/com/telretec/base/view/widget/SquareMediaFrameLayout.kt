/*
 * Frame layout that measures itself as a square from its width, optionally capping the height at a
 * maxHeight attribute read once in init.
 */
package com.telretec.base.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.feature.image.StyleableAttrs

class SquareMediaFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var maxHeight: Float = 0f

    init {
        context.obtainStyledAttributes(attrs, StyleableAttrs.SquareMediaFrameLayout, 0, 0).apply {
            maxHeight = getDimension(StyleableAttrs.SquareMediaFrameLayout_maxHeight, maxHeight)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for both dimensions so children are measured square. Height is
        // capped only when maxHeight is positive and smaller, e.g. width 1080 with maxHeight 600
        // gives 1080x600.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        val sq = measuredWidth
        setMeasuredDimension(
            sq,
            maxHeight.takeIf { it > 0 && sq > it }?.toInt() ?: sq
        )
    }
}
