package com.telretec.triple.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * The dimmed strip of the LNB tooltip with a round hole over the highlighted tab: the view's own
 * background is cleared inside the circle inscribed in the rect given to setCircleRect.
 */
class LnbCircleHoleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val circleRect = Rect()

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // CLEAR needs its own layer, or it would punch through everything drawn below the view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Takes effect on the next draw; callers invalidate after moving the hole.
     */
    fun setCircleRect(rect: Rect) {
        circleRect.set(rect)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (circleRect.isEmpty) return
        val radius = minOf(circleRect.width(), circleRect.height()) / 2f
        canvas.drawCircle(circleRect.exactCenterX(), circleRect.exactCenterY(), radius, clearPaint)
    }
}
