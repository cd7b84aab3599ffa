/*
 * Adds horizontal offsets to items in a staggered grid. One column gets margin on both sides; two
 * columns get outer margin and half the spacing inside each, so the gap between them is the full
 * spacing.
 */
package app.servicemain

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredGridSpacingDecoration(
    private val spacing: Int,
    private val margin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Both casts throw if the layout manager or params are not from
        // StaggeredGridLayoutManager.
        val lm = parent.layoutManager as StaggeredGridLayoutManager
        val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams

        // Full-span items get no offsets.
        if (params.isFullSpan) {
            return
        }

        val spanCount = lm.spanCount
        val column = params.spanIndex

        when(spanCount) {
            1 -> {
                outRect.left = margin
                outRect.right = margin
            }
            // With spacing 16 and margin 20, column 0 gets left 20, right 8 and column 1 gets left
            // 8, right 20, leaving a 16 gap between them.
            2 -> {
                when(column) {
                    0 -> {
                        outRect.left = margin
                        outRect.right = spacing / 2
                    }
                    1 -> {
                        outRect.left = spacing / 2
                        outRect.right = margin
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }
}
