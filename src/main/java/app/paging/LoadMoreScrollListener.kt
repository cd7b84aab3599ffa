package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks the handler for the next page when the list is scrolled down to within [threshold] rows
 * of its end.
 */
class LoadMoreScrollListener<T>(
    private val layoutManager: LinearLayoutManager,
    private val handler: PaginatedLoadHandler<T>,
    private val threshold: Int = 5,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible >= layoutManager.itemCount - 1 - threshold) {
            loadMore()
        }
    }

    fun loadMore() {
        handler.loadMore()
    }
}
