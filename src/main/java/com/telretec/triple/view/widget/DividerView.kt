/*
 * View that draws one dashed line through its centre, horizontal or vertical, using a dash length,
 * gap, stroke width, colour and orientation taken from styled attributes. The paint is set up once
 * at construction, and onDraw only chooses the line's axis.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.feature.image.StyleableAttrs

class DividerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var orientation: Int = 0

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    init {
        context.theme.obtainStyledAttributes(attrs, StyleableAttrs.DividerView, 0, 0).apply {
            try {
                // The fallbacks are raw pixel counts, 5px dash, 5px gap and 3px stroke, applied
                // when an attribute is absent.
                val dashLength = getDimensionPixelSize(StyleableAttrs.DividerView_dashLength, 5)
                val dashGap = getDimensionPixelSize(StyleableAttrs.DividerView_dashGap, 5)
                val strokeWidth = getDimensionPixelSize(StyleableAttrs.DividerView_strokeWidth, 3)
                val color = getColor(StyleableAttrs.DividerView_color, Color.BLACK)
                // 0 draws a horizontal line; any other value draws a vertical one.
                orientation = getInt(StyleableAttrs.DividerView_orientation, 0)

                paint.apply {
                    this.color = color
                    this.strokeWidth = strokeWidth.toFloat()
                    pathEffect = DashPathEffect(floatArrayOf(dashLength.toFloat(), dashGap.toFloat()), 0f)
                }
            } finally {
                // The typed array is recycled even if reading an attribute throws.
                recycle()
            }
        }

        // Software layer so the dash path effect is applied when the line is drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        if (orientation == 0) {
            // Centred vertically; for example, a height of 10 draws at y 5 across the full width.
            val yPos = height * 0.5f
            canvas.drawLine(0f, yPos, width.toFloat(), yPos, paint)
        } else {
            val xPos = width * 0.5f
            canvas.drawLine(xPos, 0f, xPos, height.toFloat(), paint)
        }
    }
}
