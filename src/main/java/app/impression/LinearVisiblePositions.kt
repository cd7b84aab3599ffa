/*
 * Lists a linear list's visible adapter positions, widened by one item on each side.
 */
package app.impression

import androidx.recyclerview.widget.LinearLayoutManager

class LinearVisiblePositions(private val layoutManager: LinearLayoutManager) : VisiblePositionProvider {

    override fun getVisiblePositions(): List<Int> {
        // Example: visible 3..7 with 20 items gives 2..8, clamped to 0 and itemCount - 1.
        val first = (layoutManager.findFirstVisibleItemPosition() - 1)
            .coerceAtLeast(0)
        val last = (layoutManager.findLastVisibleItemPosition() + 1)
            .coerceAtMost(layoutManager.itemCount - 1)
        return (first..if (last == -1) first else last).toList().filter { it != -1 }
    }
}
