/*
 * Coordinator behavior that gives an AppBarLayout elevation once the content below it scrolls away
 * from its top, and removes the elevation when the content returns to the top. layoutDependsOn
 * accepts a NestedScrollView, a RecyclerView, or a ConstraintLayout with a RecyclerView as a
 * direct child. onDependentViewChanged attaches a listener to that scrolling view, and
 * onDependentViewRemoved detaches it. Each listener calls setElevation only when its scrolled
 * state flips, so further scroll events on the same side change nothing.
 */
package com.telretec.base.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import design.Dimens

class ElevateOnScrollAppBarBehavior(context: Context, attrs: AttributeSet) : AppBarLayout.ScrollingViewBehavior() {

    /**
     * Resolved once at construction, in pixels; the listeners receive it as a Float.
     */
    private val elevationPx = context.resources.getDimensionPixelSize(Dimens.appBarElevation)
    /**
     * Last RecyclerView listener added, kept so a later onDependentViewChanged can remove it
     * before adding a new one and onDependentViewRemoved can detach it.
     */
    private var scrollListener: ElevationRecyclerListener? = null

    private fun findChildRecyclerView(childLayout: ConstraintLayout): RecyclerView? {
        // Looks only at direct children and returns the first RecyclerView in child order, or null
        // when there is none.
        return (0 until childLayout.childCount).map { childLayout.getChildAt(it) }.firstOrNull { it is RecyclerView } as? RecyclerView
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependency is AppBarLayout) {
            if (child is NestedScrollView) {
                return true
            } else if (child is RecyclerView) {
                return true
            } else if (child is ConstraintLayout && findChildRecyclerView(child) != null) {
                return true
            }
        }
        return false
    }

    /**
     * This can run many times as the app bar changes. A NestedScrollView's single listener is
     * simply replaced, while RecyclerView listeners stack, so the previous one is removed through
     * scrollListener first.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val appBarLayout = dependency as AppBarLayout
        if (child is NestedScrollView) {
            child.setOnScrollChangeListener(ElevationScrollListener(appBarLayout, elevationPx.toFloat()))
        } else if (child is RecyclerView) {
            val listener = ElevationRecyclerListener(appBarLayout, elevationPx.toFloat())
            scrollListener?.let { child.removeOnScrollListener(it) }
            child.addOnScrollListener(listener)
            scrollListener = listener
        } else if (child is ConstraintLayout) {
            val recyclerView = findChildRecyclerView(child)
            if (recyclerView != null) {
                val listener = ElevationRecyclerListener(appBarLayout, elevationPx.toFloat())
                scrollListener?.let { recyclerView.removeOnScrollListener(it) }
                recyclerView.addOnScrollListener(listener)
                scrollListener = listener
            }
        }
        // Returns the base ScrollingViewBehavior result, which keeps the child positioned below
        // the app bar.
        return super.onDependentViewChanged(parent, child, dependency)
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        super.onDependentViewRemoved(parent, child, dependency)
        if (child is NestedScrollView) {
            child.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        } else if (child is RecyclerView) {
            child.removeOnScrollListener(scrollListener!!)
        } else if (child is ConstraintLayout) {
            val recyclerView = findChildRecyclerView(child)
            if (recyclerView != null) {
                recyclerView.removeOnScrollListener(scrollListener!!)
            }
        }
    }

    private class ElevationRecyclerListener(private val appBarLayout: AppBarLayout, private val elevation: Float) : RecyclerView.OnScrollListener() {
        private var scrolled: Boolean = false

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Uses the total offset rather than dy, so scrolling 40 px down and then 40 px back up
            // returns to offset 0 and clears the elevation.
            val scrolled = recyclerView.computeVerticalScrollOffset() > 0
            if (scrolled != this.scrolled) {
                ViewCompat.setElevation(appBarLayout, (if (scrolled) elevation else 0).toFloat())
                this.scrolled = scrolled
            }
        }
    }

    private class ElevationScrollListener(private val appBarLayout: AppBarLayout, private val elevation: Float) : NestedScrollView.OnScrollChangeListener {
        private var scrolled = false

        override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // A scrollY of 0 is the top; any positive value counts as scrolled.
            val scrolled = scrollY > 0
            if (scrolled != this.scrolled) {
                ViewCompat.setElevation(appBarLayout, (if (scrolled) elevation else 0).toFloat())
                this.scrolled = scrolled
            }
        }
    }
}
