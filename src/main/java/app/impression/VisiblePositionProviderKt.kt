/*
 * Picks the visible-position strategy that matches a RecyclerView's layout manager, and falls back
 * to the empty provider.
 */
package app.impression

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

fun visiblePositionProvider(recyclerView: RecyclerView): VisiblePositionProvider {
    val layoutManager = recyclerView.layoutManager
    // GridLayoutManager extends LinearLayoutManager, so its case must come first or grids would
    // get the linear provider.
    return when (layoutManager) {
        is GridLayoutManager -> GridVisiblePositionsProvider(layoutManager)
        is LinearLayoutManager -> LinearVisiblePositions(layoutManager)
        is StaggeredGridLayoutManager -> StaggeredVisiblePositions(layoutManager)
        else -> EmptyVisiblePositions()
    }
}
