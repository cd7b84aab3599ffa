/*
 * Draws text with an optional outline by rendering it twice: first in the stroke color with a
 * stroke-style paint, then normally with the fill paint and the original colors. Stroke settings
 * are read from XML attributes once, in the only constructor, which takes an attribute set. When
 * the stroke is disabled, the normal draw is the only pass.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.feature.image.StyleableAttrs

// Text Stroke나 Outline을 적용한 TextView
class StrokeTextView : AppCompatTextView {

    private var strokeEnabled: Boolean = false
    private var strokeWidth: Int = 0
    private var strokeColor: Int = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.StrokeTextView)
        try {
            strokeEnabled = typedArray.getBoolean(StyleableAttrs.StrokeTextView_enableTextStroke, false)
            strokeWidth = typedArray.getDimensionPixelSize(StyleableAttrs.StrokeTextView_textStrokeWidth, 0)
            strokeColor = typedArray.getColor(StyleableAttrs.StrokeTextView_textStrokeColor, 0xFF1AB8AD.toInt())
        } finally {
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeEnabled) {
            // Saved as the full color state list so the state-dependent text colors come back
            // after the outline pass.
            val textColor = textColors
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth.toFloat()
            setTextColor(strokeColor)
            // The outline pass goes first so the fill pass below covers the inner half of the
            // stroke and leaves a visible border outside the glyphs.
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            setTextColor(textColor)
        }
        // Runs whether or not the stroke is enabled, always with the fill style and the original
        // colors.
        super.onDraw(canvas)
    }
}
