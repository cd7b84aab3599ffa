/*
 * An EmptySupportRecyclerView that loads further pages. A LoadMoreScrollListener, built from a
 * LinearLayoutManager and the assigned handler, reacts to scrolling. A PaginatedLoadObserver on
 * the adapter calls that listener's loadMore 200 ms after an insert, but only if the list is then
 * attached and non-empty and cannot scroll vertically.
 */
package com.telretec.triple.view.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paging.LoadMoreScrollListener
import app.paging.PaginatedLoadHandler

class PaginatedLoadRecyclerView<T>(context: Context, attrs: AttributeSet?) : EmptySupportRecyclerView(context, attrs) {

    /**
     * The unchecked cast only satisfies the observer's Any-typed constructor; the observer reads
     * loadListener and view state.
     */
    @Suppress("UNCHECKED_CAST")
    private val loadObserver = PaginatedLoadObserver(this as PaginatedLoadRecyclerView<Any>)

    internal var loadListener: LoadMoreScrollListener<T>? = null
        private set

    var paginatedLoadHandler: PaginatedLoadHandler<T>? = null
        set(value) {
            field = value
            refreshLoadListener()
        }

    /**
     * This does nothing until both a LinearLayoutManager and a handler are set, so the two setters
     * can run in either order; the old listener is removed first, so only one stays attached.
     */
    private fun refreshLoadListener() {
        (layoutManager as? LinearLayoutManager)?.let { llm ->
            paginatedLoadHandler?.let { handler ->
                loadListener?.apply { removeOnScrollListener(this) }
                LoadMoreScrollListener(llm, handler)
                        .apply {
                            addOnScrollListener(this)
                            loadListener = this
                        }
            }
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        getAdapter()?.unregisterAdapterDataObserver(loadObserver)
        super.setAdapter(adapter)
        getAdapter()?.registerAdapterDataObserver(loadObserver)
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        // layoutManager가 설정될 때 로드 리스너를 갱신합니다.
        refreshLoadListener()
    }
}
