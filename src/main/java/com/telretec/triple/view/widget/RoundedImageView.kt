/*
 * Draws an image clipped to a rounded rectangle that covers the whole view. The corner radius is
 * read once, at construction, from the layout attribute, and falls back to a default dimension
 * resource. onDraw rebuilds the clip path on every pass before the normal image drawing.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.feature.image.DimenIds
import app.feature.image.StyleableAttrs

class RoundedImageView(
        context: Context,
        attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    private val path = Path()
    private val rect = RectF()
    private var cornerRadius = 0

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {

        val a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.RoundedImageView)
        // The default is loaded first so that it is the value used when the attribute is absent.
        cornerRadius = context.resources.getDimensionPixelSize(DimenIds.defaultCornerRadius)
        try {
            cornerRadius = a.getDimensionPixelSize(StyleableAttrs.cornerRadius, cornerRadius)
        } finally {
            // Recycling in finally releases the typed array even if reading the attribute throws.
            a.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {

        val width = width
        val height = height
        // The path is reused across draws; without reset, each pass would add another rectangle to
        // it.
        path.reset()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CCW)
        // INTERSECT narrows the existing clip, so any clipping from the parent still applies.
        canvas.clipPath(path, Region.Op.INTERSECT)
        super.onDraw(canvas)
    }
}
