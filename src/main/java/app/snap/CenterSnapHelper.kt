package app.snap

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.x_2

class CenterSnapHelper : x_2() {
    /**
     * Always returns {dx, 0}, so only horizontal offset is corrected. Example: left 300, width 200
     * and t0() of 1000 give 300 + 100 - 500 = -100.
     */
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray? {

        // use the default implementation for first and last item
        if (layoutManager is LinearLayoutManager) {
            val position = layoutManager.m0(targetView)
            if (position == 0 || position == layoutManager.a() - 1) {
                return super.calculateDistanceToFinalSnap(layoutManager, targetView)
            }
        }
        // otherwise make sure centerOfTarget == centerOfLayoutManager
        // Distance from zero position will give you the centerOfTarget
        return intArrayOf(
            targetView.left + targetView.width / 2 - layoutManager.t0() / 2,
            0
        )
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Returns null before any lookup when a() is 0.
        if (layoutManager.a() == 0) {
            return null
        }
        if (layoutManager is LinearLayoutManager) {
            // The b2() check runs first, so if both conditions hold, the view at index 0 is
            // returned.
            if (layoutManager.b2() == 0) {
                return layoutManager.I(0)
            } else if (layoutManager.g2() == layoutManager.a() - 1) {
                return layoutManager.I(layoutManager.a() - 1)
            }
        }
        val snappingView = super.findSnapView(layoutManager)
        return snappingView
    }

    fun findCenterView(recyclerView: RecyclerView): View? {
        // Null when no layout manager is attached.
        val lm = recyclerView.layoutManager ?: return null
        return findSnapView(lm)
    }
}
