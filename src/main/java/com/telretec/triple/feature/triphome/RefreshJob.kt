package com.telretec.triple.feature.triphome

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.distinctUntilChangedBy
import androidx.paging.PagingDataAdapter
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.syvonia.BaseFenvoRia

internal class RefreshJob(
    private val source: PagingDataAdapter<BaseFenvoRia, *>,
    private val activity: TripHomeActivity,
    private val layout: SwipeRefreshLayout
) {

    private fun extractState(result: CombinedLoadStates): LoadState {
        return result.refresh
    }

    /**
     * Suspends until source.loadStateFlow completes; each job collects the flow on its own.
     */
    suspend fun execute() {
        // Only pass on results whose state differs from the previous one
        val resultFlow = source.loadStateFlow.distinctUntilChangedBy { extractState(it) }

        // Completion fires once per NotLoading that follows a different state, e.g. Loading then
        // NotLoading.
        RefreshSuccessFlow(resultFlow).collect(RefreshCompleteCollector(activity, layout))
    }

}
