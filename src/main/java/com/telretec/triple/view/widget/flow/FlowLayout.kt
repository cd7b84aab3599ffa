/*
 * Arranges children in wrapped rows in two passes that share the positions map. onMeasure places
 * each child at a left, top offset inside the padding and sizes the layout; onLayout only turns
 * those offsets into bounds, so it relies on the map from the latest measure. When the line limit
 * cuts children off, the ellipsizing view goes at the end of the last line, after dropping as many
 * of that line's children as it needs to fit.
 */
package com.telretec.triple.view.widget.flow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right, starting a new line when the next child does not fit.
 * Children past [setMaxLines] lines are not shown; the ellipsizing view (if any) then closes the
 * last shown line.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    private var maxLines = Int.MAX_VALUE
    private var ellipsizingView: View? = null

    /** Left, top of each laid-out child; children missing here are hidden. */
    private val positions = HashMap<View, IntArray>()

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        requestLayout()
    }

    /**
     * The view put after the last shown child when some children are cut off by the line limit.
     * It is added to this layout while needed.
     */
    fun setEllipsizingView(view: View?) {
        // The old ellipsizing view is removed only when it is still a child here.
        ellipsizingView?.let { if (it.parent === this) removeView(it) }
        ellipsizingView = view
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ellipsis = ellipsizingView
        // addViewInLayout adds the view without asking for another layout pass from inside
        // onMeasure; it stays a child even when nothing is cut, just without a position.
        if (ellipsis != null && ellipsis.parent == null) {
            addViewInLayout(ellipsis, -1, ellipsis.layoutParams ?: generateDefaultLayoutParams(), true)
        }
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // An unspecified width never wraps, so every child lands on one line.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight

        positions.clear()
        var line = 0
        var x = 0
        var y = 0
        var lineHeight = 0
        var usedWidth = 0
        var cut = false
        val lineChildren = ArrayList<View>()

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child === ellipsis || child.visibility == GONE) continue
            // Each child may take the full width minus this layout's padding and its own margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val w = child.outerWidth()
            // A child wider than the row still gets a line to itself, since x > 0 fails for the
            // first child of a line.
            if (x > 0 && x + w > maxWidth) {
                if (line + 1 >= maxLines) {
                    cut = true
                    break
                }
                line++
                y += lineHeight
                x = 0
                lineHeight = 0
                lineChildren.clear()
            }
            positions[child] = intArrayOf(x, y)
            lineChildren.add(child)
            x += w
            usedWidth = maxOf(usedWidth, x)
            lineHeight = maxOf(lineHeight, child.outerHeight())
        }

        if (cut && ellipsis != null) {
            measureChildWithMargins(ellipsis, widthMeasureSpec, 0, heightMeasureSpec, 0)
            // Drop children from the end of the last line until the ellipsizing view fits.
            while (lineChildren.isNotEmpty() && x + ellipsis.outerWidth() > maxWidth) {
                val last = lineChildren.removeAt(lineChildren.size - 1)
                positions.remove(last)
                // Example: max width 100, children of 40 at 0 and 40, x 80, ellipsis 30: 80 + 30 >
                // 100 drops the second child, x becomes 0 + 40 = 40, and the ellipsis goes at 40;
                // with no child left, x falls back to 0.
                x = positions[lineChildren.lastOrNull()]?.let { it[0] + lineChildren.last().outerWidth() } ?: 0
            }
            positions[ellipsis] = intArrayOf(x, y)
            x += ellipsis.outerWidth()
            usedWidth = maxOf(usedWidth, x)
            lineHeight = maxOf(lineHeight, ellipsis.outerHeight())
        }

        val width = usedWidth + paddingLeft + paddingRight
        val height = y + lineHeight + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(maxOf(width, suggestedMinimumWidth), widthMeasureSpec),
            resolveSize(maxOf(height, suggestedMinimumHeight), heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val position = positions[child]
            if (position == null || child.visibility == GONE) {
                // Unplaced children, cut off or the unused ellipsizing view, get empty bounds and
                // take no space on screen.
                child.layout(0, 0, 0, 0)
                continue
            }
            val lp = child.layoutParams as MarginLayoutParams
            val left = paddingLeft + position[0] + lp.leftMargin
            val top = paddingTop + position[1] + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }

    private fun View.outerWidth(): Int =
        measuredWidth + (layoutParams as MarginLayoutParams).let { it.leftMargin + it.rightMargin }

    private fun View.outerHeight(): Int =
        measuredHeight + (layoutParams as MarginLayoutParams).let { it.topMargin + it.bottomMargin }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    /**
     * With the generateLayoutParams overrides this gives every child MarginLayoutParams, which
     * outerWidth, outerHeight and onLayout cast to.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
