package com.telretec.triple.view.widget.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PaginatedLoadObserver constructor(private val recyclerView: PaginatedLoadRecyclerView<Any>) : RecyclerView.AdapterDataObserver() {

    companion object {
        /**
         * Loads only when the list is attached, has layout params, has a nonzero count, cannot
         * scroll vertically and isComputingLayout() is false.
         */
        private fun PaginatedLoadRecyclerView<Any>.loadMoreIfAtEnd(itemCount: Int) {
            if (isAttachedToWindow
                    && layoutParams != null
                    && itemCount > 0
                    && !canScrollVertically(View.SCROLL_AXIS_NONE)
                    && !isComputingLayout()) {
                loadListener?.loadMore()
            }
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // 아이템이 추가된 뒤 더 스크롤할 수 없으면 다음 페이지를 불러온다.
        recyclerView.postDelayed({
            // itemCount is the number of items just inserted, so an insert of zero never loads.
            recyclerView.loadMoreIfAtEnd(itemCount)
        }, 200)
    }
}
