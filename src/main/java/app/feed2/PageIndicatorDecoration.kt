package app.feed2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extension.dpToPxInt
import kotlin.math.max

/**
 * Draws one dot per adapter item in a band at the bottom of the RecyclerView. The active dot
 * slides toward the next dot while the user swipes.
 */
class PageIndicatorDecoration : RecyclerView.ItemDecoration() {

    // Color
    //  - Change activeColor to change active dot
    //  - Change inactiveColor to change inactive dots
    private val activeColor = Color.parseColor("#ffffffff")
    private val inactiveColor = Color.parseColor("#66ffffff")

    // Size
    //  - Change indicatorHeight to change height of indicator tray.
    //    This dimension is used to determine center of dots vertically. It does not have impact on the horizontal alignment/positioning of dots.
    //  - Change dotSize to change size of one pagination dot.
    //  - Change dotSpacing to change gap between dots.
    //  - Change strokeWidth to change the thickness of line when drawing circle.
    private val indicatorHeight = 42.dpToPxInt()
    private val strokeWidth = 3.dpToPxInt()

    private val dotSize = 3.dpToPxInt()
    private val dotSpacing = 8.dpToPxInt()

    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()

    /**
     * One Paint serves both passes. Each pass sets its own color before drawing, so the pass order
     * decides which color ends up on top.
     */
    private val paint = Paint()

    init {
        paint.strokeWidth = strokeWidth.toFloat()
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
    }

    private fun drawActiveDot(c: Canvas, indicatorStartX: Float, indicatorPosY: Float, highlightPosition: Int, progress: Float) {
        paint.color = activeColor

        // Each step is dotSize + dotSpacing: 3dp + 8dp = 11dp between dot centres.
        val distanceBetweenDots = (dotSize + dotSpacing).toFloat()

        if (progress == 0F) {
            // No swipe, draw a normal indicator
            val cx = indicatorStartX + distanceBetweenDots * highlightPosition
            c.drawCircle(cx, indicatorPosY, dotSize / 2f, paint)
        } else {
            //calculate partial position of active indicator
            val highlightStart = indicatorStartX + distanceBetweenDots * highlightPosition

            // move the active dot towards the next one by the scroll progress
            val partialLength = (dotSize + dotSpacing) * progress
            c.drawCircle(highlightStart + partialLength, indicatorPosY, dotSize / 2f, paint)
        }
    }

    private fun drawInactiveDots(c: Canvas, indicatorStartX: Float, indicatorPosY: Float, itemCount: Int) {
        paint.color = inactiveColor

        // width of item indicator including padding
        val itemWidth = (dotSize + dotSpacing).toFloat()

        var cx = indicatorStartX
        for (i in 0 until itemCount) {
            c.drawCircle(cx, indicatorPosY, dotSize / 2f, paint)
            cx += itemWidth
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount

        // no indicator for fewer than two pages
        if (itemCount < 2) {
            return
        }

        // center horizontally, calculate width and subtract half from center
        val totalLength = (dotSize * itemCount).toFloat()
        val paddingBetweenItems = max(0, itemCount - 1) * dotSpacing
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        // Example with 4 items: 4 * 3dp + 3 * 8dp = 36dp wide, so the start is (parent width -
        // 36dp) / 2.
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2F

        // center vertically in the allotted space
        val indicatorPosY = parent.height - indicatorHeight / 2F

        // Inactive dots go first so the active dot is painted over its slot.
        drawInactiveDots(c, indicatorStartX, indicatorPosY, itemCount)

        // Throws ClassCastException unless a LinearLayoutManager is attached.
        val layoutManager = parent.layoutManager as LinearLayoutManager

        // find active page (which should be highlighted)
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling)
        val activeChild = layoutManager.findViewByPosition(activePosition) ?: return
        val left = activeChild.left
        val width = activeChild.width

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        val progress = interpolator.getInterpolation(left * -1 / width.toFloat())

        drawActiveDot(c, indicatorStartX, indicatorPosY, activePosition, progress)
    }
}
