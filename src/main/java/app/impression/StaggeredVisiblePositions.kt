/*
 * Lists a staggered grid's visible positions, widened by one item past the outer spans.
 */
package app.impression

import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredVisiblePositions(private val layoutManager: StaggeredGridLayoutManager) : VisiblePositionProvider {

    override fun getVisiblePositions(): List<Int> {
        val spanCount = layoutManager.getSpanCount()
        val ints1 = IntArray(spanCount)
        // Takes the first span's first position, and a zero span count yields -1.
        val firstVisible = layoutManager.findFirstVisibleItemPositions(ints1).firstOrNull()?.let { (it - 1).coerceAtLeast(0) } ?: -1

        val ints2 = IntArray(spanCount)
        val lastVisible = layoutManager.findLastVisibleItemPositions(ints2).lastOrNull()?.let { (it + 1).coerceAtMost(layoutManager.itemCount - 1) } ?: -1

        // Example: first [4,5] and last [10,11] with 30 items give 3..12, while both -1 leaves an
        // empty list.
        return (firstVisible..if (lastVisible == -1) firstVisible else lastVisible).toList().filter { it != -1 }
    }
}
