package app.snap

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class CenterSnapHelper : LinearSnapHelper() {
    /**
     * Always returns {dx, 0}, so only horizontal offset is corrected. Example: left 300, width 200
     * and getWidth() of 1000 give 300 + 100 - 500 = -100.
     */
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray? {

        // use the default implementation for first and last item
        if (layoutManager is LinearLayoutManager) {
            val position = layoutManager.getPosition(targetView)
            if (position == 0 || position == layoutManager.itemCount - 1) {
                return super.calculateDistanceToFinalSnap(layoutManager, targetView)
            }
        }
        // otherwise make sure centerOfTarget == centerOfLayoutManager
        // Distance from zero position will give you the centerOfTarget
        return intArrayOf(
            targetView.left + targetView.width / 2 - layoutManager.getWidth() / 2,
            0
        )
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Returns null before any lookup when itemCount is 0.
        if (layoutManager.itemCount == 0) {
            return null
        }
        if (layoutManager is LinearLayoutManager) {
            // The findFirstCompletelyVisibleItemPosition() check runs first, so if both conditions hold, the view at index 0 is
            // returned.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                return layoutManager.findViewByPosition(0)
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                return layoutManager.findViewByPosition(layoutManager.itemCount - 1)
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
