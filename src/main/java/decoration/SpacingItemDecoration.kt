package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a linear list: [edgeStart] before the first item, [spacing] between two items and
 * [edgeEnd] after the last one, along the list's orientation.
 */
class SpacingItemDecoration(
    private val edgeStart: Int,
    private val spacing: Int,
    private val edgeEnd: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val isFirst = position == 0
        val isLast = position == state.itemCount - 1
        val before = if (isFirst) edgeStart else spacing
        val after = if (isLast) edgeEnd else 0
        val isVertical = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.VERTICAL
        if (isVertical) {
            outRect.set(0, before, 0, after)
        } else {
            outRect.set(before, 0, after, 0)
        }
    }
}
