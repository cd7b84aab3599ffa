/*
 * Draws an image clipped to a rounded rectangle and then strokes an outline just inside that
 * rectangle. The constructor reads stroke width, corner radius and stroke color from XML
 * attributes, starting the width from a dimension resource. It then works out, once, how far to
 * inset the stroke and what corner radius the stroke uses. onDraw clips the canvas, lets the image
 * draw, and strokes the border on top. These values are fixed at construction and nothing in the
 * class changes them later.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.feature.image.DimenIds
import app.feature.image.StyleableAttrs
import kotlin.math.floor

open class RoundedStrokeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): AppCompatImageView(context, attrs, defStyleAttr) {

    private var strokeWidth = 0f
    private var cornerRadius = 0f
    private var strokeInset = 0f
    private var strokeRadius = 0f

    private var clipPath = Path()

    private val bounds = RectF()

    private val strokePaint = Paint()

    init {
        val typedArray = this.context.obtainStyledAttributes(attrs, StyleableAttrs.RoundedStrokeImageView)
        strokeWidth = context.resources.getDimension(DimenIds.defaultStrokeWidth)
        val strokeColor = try {
            // Attribute values override the defaults; the corner radius defaults to 0, which turns
            // off clipping in onDraw.
            strokeWidth = typedArray.getDimension(StyleableAttrs.RoundedStrokeImageView_strokeWidth, strokeWidth)
            cornerRadius = typedArray.getDimension(StyleableAttrs.RoundedStrokeImageView_cornerRadius, cornerRadius)
            typedArray.getColor(StyleableAttrs.RoundedStrokeImageView_strokeColor, 0x193A3A3A)
        } finally {
            typedArray.recycle()
        }
        // Inset the stroke by half its width so it is drawn inside the clipped bounds
        if (strokeWidth > 0f) {
            // A paint stroke is centred on its path, so moving the rect in by half the width keeps
            // most of the line inside the view; flooring keeps whole pixels, e.g. width 3f gives
            // inset 1f.
            strokeInset = floor(strokeWidth / 2f)
            // Shrinks the radius by the inset so the stroke's curve follows the clip's curve, e.g.
            // radius 8f with inset 1f gives 7f.
            strokeRadius = cornerRadius - strokeInset
        }
        strokePaint.apply {
            color = strokeColor
            strokeWidth = this@RoundedStrokeImageView.strokeWidth
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {

        // The path is rebuilt from the current width and height on every draw, so a resized view
        // is clipped correctly.
        if (cornerRadius > 0f) {
            clipPath.reset()
            bounds.set(0f, 0f, width.toFloat(), height.toFloat())
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CCW)
            canvas.clipPath(clipPath)
        }

        super.onDraw(canvas)

        // Drawn after super.onDraw so the border sits over the image and inside the same clip.
        if (strokeWidth > 0f) {
            bounds.set(strokeInset, strokeInset, width - strokeInset, height - strokeInset)
            canvas.drawRoundRect(bounds, strokeRadius, strokeRadius, strokePaint)
        }
    }
}
