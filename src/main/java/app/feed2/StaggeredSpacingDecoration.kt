/*
 * Adds horizontal gaps between items of a two-column staggered grid. The outer edges get the full
 * spacing and each inner edge gets half.
 */
package app.feed2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.extension.dpToPxInt

class StaggeredSpacingDecoration : RecyclerView.ItemDecoration() {

    // Change the Spacing to change the gap between RecyclerView items.
    private val spacing = 20.dpToPxInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Both casts require a StaggeredGridLayoutManager and item layout params from it; anything
        // else makes them throw.
        val layout = parent.layoutManager as StaggeredGridLayoutManager
        val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        // Full-span items leave outRect unchanged. Top and bottom offsets are never set for any
        // item.
        if (!layoutParams.isFullSpan) {
            val spanCount = layout.getSpanCount()
            // which column is going to be drawn
            val column = layoutParams.spanIndex
            if (spanCount == 2) {  //2 col
                // With 20dp spacing, column 0 gets 20 left and 10 right, and column 1 gets 10 left
                // and 20 right. The middle gap then totals 20dp, matching the outer edges.
                when (column) {
                    0        -> {
                        outRect.left = spacing
                        outRect.right = spacing / 2
                    }
                    1        -> {
                        outRect.left = spacing / 2
                        outRect.right = spacing
                    }
                }
            } else {
                // Any span count other than two gets no horizontal offset.
                outRect.left = 0
                outRect.right = 0
            }
        }
    }
}
