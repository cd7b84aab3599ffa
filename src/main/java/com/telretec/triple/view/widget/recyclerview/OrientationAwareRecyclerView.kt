/*
 * A RecyclerView that settles touch conflicts with an enclosing ViewPager2. On attach it finds the
 * nearest ViewPager2 ancestor and notes whether that pager's orientation differs from its own
 * layout manager's. During interception it classifies a drag by its slope from the down point and
 * turns a horizontal pager's user input off or on to match. Later touch events restore the input
 * setting found at attach.
 */
package com.telretec.triple.view.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class OrientationAwareRecyclerView : RecyclerView {

    private var downX: Float = 0f
    private var downY: Float = 0f
    private var userInputEnabled: Boolean = true
    private var viewPager: ViewPager2? = null
    private var scrolling: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any state other than idle (0) counts as scrolling, including settling after a
                // fling.
                scrolling = newState != 0
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // LinearLayoutManager also covers its subclasses such as GridLayoutManager; any other
        // layout manager gives null.
        val orientation: Int? = when (layoutManager) {
            is LinearLayoutManager -> {
                (layoutManager as LinearLayoutManager).getOrientation()
            }

            is StaggeredGridLayoutManager -> {
                (layoutManager as StaggeredGridLayoutManager).getOrientation()
            }

            else -> null
        }

        var parent = parent as? View
        while (parent != null && parent !is ViewPager2) {
            parent = parent.parent as? View
        }

        viewPager = parent as? ViewPager2
        // This is true when the list crosses the pager, for example a horizontal list inside a
        // vertical pager; equal orientations give false.
        userInputEnabled = viewPager?.orientation != orientation
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        viewPager = null
        userInputEnabled = true
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val lm: LayoutManager = layoutManager ?: return super.onInterceptTouchEvent(e)

        val actionMasked = e.actionMasked
        var allowNext = true
        var allowPrevious = true

        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y

                // Stopping a fling on touch down lets the finger catch the list where it is.
                if (scrolling) {
                    stopScroll()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val scaledDx = abs(e.x - downX)
                val scaledDy = abs(e.y - downY)

                if (lm.canScrollVertically()) {
                    // A mostly sideways drag on a vertical list, for example dx 40 and dy 10
                    // giving 0.25, is not intercepted and is left to a child or the pager.
                    if (scaledDx > 0 && scaledDy / scaledDx < 0.5f) {
                        allowNext = true
                        allowPrevious = false
                    } else {
                        allowNext = true
                        allowPrevious = true
                    }
                } else if (lm.canScrollHorizontally()) {
                    // A mostly vertical drag on a horizontal list, for example dy 40 and dx 10,
                    // clears both flags.
                    if (scaledDy > 0 && scaledDx / scaledDy < 0.5f) {
                        allowNext = false
                        allowPrevious = false
                    } else {
                        allowNext = true
                        allowPrevious = true
                    }
                }
            }
        }

        viewPager?.let {
            if (it.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    it.isUserInputEnabled = false
                } else if (e.action == MotionEvent.ACTION_MOVE) {
                    // Pager input comes back only when both flags are false, which means a
                    // vertical drag on a horizontal list; every other move keeps the pager off.
                    it.isUserInputEnabled = if (allowNext) {
                        false
                    } else {
                        !allowPrevious
                    }
                }
            }
        }

        return if (allowPrevious) {
            super.onInterceptTouchEvent(e)
        } else {
            false
        }
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (e != null && e.action != MotionEvent.ACTION_DOWN) {
            // Events other than touch down reset pager input to the value found at attach,
            // overriding what interception chose.
            viewPager?.isUserInputEnabled = userInputEnabled
        }

        return super.onTouchEvent(e)
    }
}
