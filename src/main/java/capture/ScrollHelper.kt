/*
 * Static helpers for scrolling a RecyclerView. The plain and smooth forms forward to RecyclerView,
 * and scrollTo and smoothScrollTo are aliases. scrollToCenter runs a smooth scroller that aims the
 * item at the list's middle.
 */
package capture

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

object ScrollHelper {

    fun scrollToPosition(recyclerView: RecyclerView, position: Int) = recyclerView.scrollToPosition(position)

    fun scrollTo(recyclerView: RecyclerView, position: Int) = scrollToPosition(recyclerView, position)

    /** Puts the item offset px below the top; without a LinearLayoutManager it only scrolls to it. */
    fun scrollToPosition(recyclerView: RecyclerView, position: Int, offset: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(position, offset)
        } else {
            recyclerView.scrollToPosition(position)
        }
    }

    fun scrollToTop(recyclerView: RecyclerView) = scrollToPosition(recyclerView, 0)

    fun smoothScrollToPosition(recyclerView: RecyclerView, position: Int) = recyclerView.smoothScrollToPosition(position)

    fun smoothScrollTo(recyclerView: RecyclerView, position: Int) = smoothScrollToPosition(recyclerView, position)

    fun smoothScrollToTop(recyclerView: RecyclerView) = smoothScrollToPosition(recyclerView, 0)

    /** Smoothly scrolls so that the item at [position] ends up in the middle of the list. */
    fun scrollToCenter(recyclerView: RecyclerView, position: Int) {
        // NO_POSITION (-1) returns early so no scroller targets a missing item; a null layout
        // manager also makes the call do nothing.
        if (position == RecyclerView.NO_POSITION) return
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Returns the shift that moves the item's center onto the list's center. Example: box
            // 0..1000 and item 700..900 give 500 - 800 = -300, moving the item up 300 px.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
        }
        scroller.targetPosition = position
        recyclerView.layoutManager?.startSmoothScroll(scroller)
    }
}
