package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Has the handler load its next page as this list is scrolled near its end. Needs the
 * LinearLayoutManager the list's layout gives it; without one nothing is added.
 */
fun <T> RecyclerView.setPaginatedLoadHandler(handler: PaginatedLoadHandler<T>) {
    val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return
    addOnScrollListener(LoadMoreScrollListener(linearLayoutManager, handler))
}
