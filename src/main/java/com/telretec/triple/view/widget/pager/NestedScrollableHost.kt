/*
 * Wraps one scrollable child inside a ViewPager2 and decides on each intercepted touch whether
 * ancestors may take over the gesture. On attach it finds the nearest ViewPager2 ancestor and
 * records whether its orientation matches the child's. onInterceptTouchEvent passes each event to
 * handleTouch, which calls requestDisallowInterceptTouchEvent based on drag direction and whether
 * the child can still scroll that way.
 */
package com.telretec.triple.view.widget.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var viewPager: ViewPager2? = null

    private var sameOrientation = false

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A positive delta scrolls content toward its start, so the sign is negated: delta 10f
        // gives direction -1.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // ViewPager2 uses 0 for horizontal and 1 for vertical.
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleTouch(event: MotionEvent) {
        val orientation = viewPager?.orientation ?: return

        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) return

        if (event.action == MotionEvent.ACTION_DOWN) {
            startX = event.x
            startY = event.y
            // Blocks interception from the start, before the drag direction is known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            val dx = event.x - startX
            val dy = event.y - startY
            val isHorizontal = orientation == 0
            // The pager's own axis counts at half weight, so a horizontal pager dragged dx 30, dy
            // 20 scores 15 against 20 and is treated as perpendicular.
            val scaledDx = dx.absoluteValue * if (isHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isHorizontal) 1f else .5f
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (canChildScroll(orientation, if (isHorizontal) dx else dy)) {
                        // Child can scroll, disallow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Child cannot scroll; parents may intercept unless the child pager shares the outer pager's orientation
                        parent.requestDisallowInterceptTouchEvent(sameOrientation)
                    }
                }
            }
        }
    }

    private fun getChild(): View? {
        return if (childCount > 0) {
            getChildAt(0)
        } else {
            // Child does not exist yet
            null
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        handleTouch(event)
        return super.onInterceptTouchEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        var parent = parent
        // Climbs until it reaches a ViewPager2 or a parent that is not a View.
        while (parent !is ViewPager2 && parent is View) {
            parent = parent.getParent()
        }

        // Null if no ViewPager2 ancestor exists, and then handleTouch returns at once.
        viewPager = parent as? ViewPager2?
        sameOrientation = viewPager?.orientation == (getChild() as? ViewPager2)?.orientation
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // With the pager cleared, a detached host ignores touches.
        viewPager = null
    }
}
