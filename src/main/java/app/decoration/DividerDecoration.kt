/*
 * Draws a divider after list items in a RecyclerView. getItemOffsets reserves a strip below each
 * item in a vertical list, or to its right in a horizontal one, and onDraw paints the divider
 * drawable into that strip. Orientation chooses both the side reserved and the drawing routine, so
 * a VERTICAL list gets horizontal bars from drawHorizontal. Thickness comes from dividerSize when
 * it is positive, else from the drawable's intrinsic size. maxWidth centring and the leading
 * divider apply only to vertical lists.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DividerDecoration : RecyclerView.ItemDecoration {

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }

    /**
     * Reused for every child's decorated bounds, so drawing allocates no new Rect per child.
     */
    private val bounds = Rect()

    private var divider: Drawable
    private var leadingDivider: Drawable? = null
    /**
     * Zero means the drawable's intrinsic height or width is used instead.
     */
    private var dividerSize = 0
    /**
     * Zero disables centring; only drawHorizontal reads it.
     */
    private var maxWidth = 0
    private var orientation = VERTICAL
    private var skipFirst = false
    private var skipLast = false

    /**
     * Color constructors paint a solid rectangle whose thickness is size pixels.
     */
    constructor(color: Int, size: Int) : super() {
        divider = ShapeDrawable(RectShape()).apply {
            paint.color = color
        }
        dividerSize = size
    }

    @Suppress("unused")
    constructor(color: Int, size: Int, orientation: Int) : super() {
        divider = ShapeDrawable(RectShape()).apply {
            paint.color = color
        }
        dividerSize = size
        setOrientation(orientation)
    }

    /**
     * Drawable constructors leave dividerSize at zero, so the drawable's intrinsic size sets the
     * thickness.
     */
    @Suppress("unused")
    constructor(drawable: Drawable) : super() {
        divider = drawable
    }

    constructor(drawable: Drawable, orientation: Int) : super() {
        divider = drawable
        setOrientation(orientation)
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        // Saving here and restoring in finally keeps the clip from leaking into later drawing on
        // the same canvas.
        val save = canvas.save()
        try {
            val top: Int
            val bottom: Int
            // With clipToPadding, bars span the padded area and are clipped to it; otherwise they
            // run the full height.
            if (parent.clipToPadding) {
                top = parent.paddingTop
                bottom = parent.height - parent.paddingBottom
                canvas.clipRect(
                    parent.paddingLeft, top,
                    parent.width - parent.paddingRight, bottom
                )
            } else {
                top = 0
                bottom = parent.height
            }
            // The last attached child gets no divider after it; with three attached children, bars
            // follow only children 0 and 1.
            val childCount = parent.childCount - 1
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // onDraw returns early when layoutManager is null, so the !! below holds.
                val lp = parent.layoutManager
                lp!!.getDecoratedBoundsWithMargins(child, bounds)
                // Adding the child's translation keeps the bar moving with items that are being
                // animated.
                val translationX = child.translationX.roundToInt()
                val right = bounds.right + translationX
                // The bar fills the rightmost dividerWidth pixels of the decorated bounds, which
                // is the strip getItemOffsets reserved.
                val left = right - dividerWidth
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val save = canvas.save()
        try {
            var left: Int
            var right: Int
            val screenWidth = parent.width
            // Centres the divider when the list is wider than maxWidth
            val offset = if (screenWidth > 0 && maxWidth > 0 && screenWidth > maxWidth) {
                (screenWidth - maxWidth) / 2
            } else {
                0
            }
            if (parent.clipToPadding) {
                // Example: width 1200 and maxWidth 800 give offset 200, so the bar runs from 200
                // plus the left padding to 1000 minus the right padding.
                left = offset + parent.paddingLeft
                right = screenWidth - (parent.paddingRight + offset)
                // The clip covers the full width when a leading divider is drawn, so that divider
                // can reach past the centred bar to both edges.
                if (offset > 0 && leadingDivider != null) {
                    canvas.clipRect(
                        0, parent.paddingTop,
                        screenWidth, parent.height - parent.paddingBottom
                    )
                } else {
                    canvas.clipRect(
                        left, parent.paddingTop,
                        right, parent.height - parent.paddingBottom
                    )
                }
            } else {
                left = offset
                right = screenWidth - offset
            }
            val childCount = parent.childCount - 1
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, bounds)
                val translationY = child.translationY.roundToInt()
                val bottom = bounds.bottom + translationY
                // The bar fills the bottom dividerHeight pixels, matching the bottom offset
                // reserved in getItemOffsets.
                val top = bottom - dividerHeight
                // The leading divider fills the full width behind the centred one
                if (offset > 0 && leadingDivider != null) {
                    leadingDivider!!.setBounds(0, top, screenWidth, bottom)
                    leadingDivider!!.draw(canvas)
                }
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    /**
     * Thickness of the bars drawn between rows of a vertical list.
     */
    private val dividerHeight: Int
        get() = if (dividerSize > 0) dividerSize else divider.intrinsicHeight

    private val dividerWidth: Int
        get() = if (dividerSize > 0) dividerSize else divider.intrinsicWidth

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // NO_POSITION (-1) matches neither skip check, so such a view still gets the full offset.
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == 0 && skipFirst) {
            return
        }
        // Example: with 5 items and skipLast set, position 4 gets no offset.
        if (parent.adapter != null && itemPosition == parent.adapter!!.itemCount - 1 && skipLast) {
            return
        }
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight)
        } else {
            outRect.set(0, 0, dividerWidth, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }
        // A vertical list needs horizontal bars between its rows, which is why orientation and
        // routine are crossed here.
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent)
        } else {
            drawVertical(c, parent)
        }
    }

    /**
     * This has a visible effect only in a vertical list with a positive centring offset.
     */
    fun setLeadingDividerColor(color: Int) {
        leadingDivider = ShapeDrawable(RectShape()).apply {
            paint.color = color
        }
    }

    @Suppress("unused")
    fun setMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
    }

    fun setOrientation(orientation: Int) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL")
        }
        this.orientation = orientation
    }

    @Suppress("unused")
    fun setSkipFirst(skipFirst: Boolean) {
        this.skipFirst = skipFirst
    }

    @Suppress("unused")
    fun setSkipLast(skipLast: Boolean) {
        this.skipLast = skipLast
    }
}
