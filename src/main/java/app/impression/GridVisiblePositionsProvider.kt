package app.impression

import androidx.recyclerview.widget.GridLayoutManager

class GridVisiblePositionsProvider(private val layoutManager: GridLayoutManager) :
    VisiblePositionProvider {
    override fun getVisiblePositions(): List<Int> {
        val firstVisibleItem = layoutManager.getSpanCount()

        val userLoadRange = firstVisibleItem

        // The range is widened by userLoadRange on both sides, then clamped to 0 and itemCount - 1. For
        // example, 5..9 widened by 2 gives 3..11, and with itemCount = 10 that becomes 3..9.
        val firstLoadIndex = (layoutManager.findFirstVisibleItemPosition() - userLoadRange).coerceAtLeast(0)

        var lastLoadIndex =
            (layoutManager.findLastVisibleItemPosition() + userLoadRange).coerceAtMost(
                layoutManager.itemCount - 1,
            )

        // An upper clamp of -1 collapses the range to firstLoadIndex alone.
        lastLoadIndex = if (lastLoadIndex == -1) firstLoadIndex else lastLoadIndex

        val pageRange = firstLoadIndex..lastLoadIndex

        return pageRange.toList().mapNotNull { element ->
            if (element != -1) {
                element
            } else {
                null
            }
        }
    }
}
