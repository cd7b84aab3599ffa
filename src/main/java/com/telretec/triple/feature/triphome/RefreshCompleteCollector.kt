package com.telretec.triple.feature.triphome

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates as LoadResult

internal class RefreshCompleteCollector(
    private val activity: TripHomeActivity,
    private val layout: SwipeRefreshLayout
) : FlowCollector<LoadResult> {

    override suspend fun emit(value: LoadResult) {
        onRefreshComplete(value)
    }

    private fun onRefreshComplete(result: LoadResult) {
        // Runs for each NotLoading result received, so the list returns to the top every time.
        activity.binding.includedHeader.itemRecycler.scrollToPosition(0)
        layout.isRefreshing = false
        activity.stopPageLoadTrace()
    }

}
