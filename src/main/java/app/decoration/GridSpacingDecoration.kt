/*
 * Spaces the items of a grid that must use GridLayoutManager. Along the span axis, each
 * single-span item gets a share of the gap based on its span index, so every column shrinks by the
 * same amount. Along the scroll axis, items past the first row or column get a full gap before
 * them. Either axis can be switched off.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val skipVertical: Boolean = false,
    private val skipHorizontal: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        // The cast throws unless the RecyclerView uses a GridLayoutManager.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val orientation = layoutManager.getOrientation()
        val spanSizeLookup = layoutManager.getSpanSizeLookup()
        val spanCount = layoutManager.getSpanCount()
        val spanSize = spanSizeLookup.getSpanSize(itemPosition)
        val spanIndex = spanSizeLookup.getSpanIndex(itemPosition, spanCount)

        if (!skipHorizontal) {
            when (orientation) {
                RecyclerView.HORIZONTAL -> {
                    // Positions below spanCount are treated as the first column and get no leading
                    // gap.
                    if (itemPosition >= spanCount) {
                        outRect.left = horizontalSpacing
                    }
                }
                RecyclerView.VERTICAL -> {
                    if (spanSize == 1 && itemPosition >= 0) {
                        // Example: spacing 30 with 3 spans gives left/right pairs of 0/20, 10/10
                        // and 20/0, so each column loses 20 pixels and each gap totals 30.
                        outRect.left = horizontalSpacing * spanIndex / spanCount
                        outRect.right = horizontalSpacing - (spanIndex + 1) * horizontalSpacing / spanCount
                    }
                }
            }
        }

        if (!skipVertical) {
            when (orientation) {
                RecyclerView.HORIZONTAL -> {
                    if (spanSize == 1 && itemPosition >= 0) {
                        outRect.top = verticalSpacing * spanIndex / spanCount
                        outRect.bottom = verticalSpacing - (spanIndex + 1) * verticalSpacing / spanCount
                    }
                }
                RecyclerView.VERTICAL -> {
                    // Rows after the first get the full gap above them, so there is none above the
                    // top row.
                    if (spanSizeLookup.getSpanGroupIndex(itemPosition, spanCount) > 0) {
                        outRect.top = verticalSpacing
                    }
                }
            }
        }
    }
}
