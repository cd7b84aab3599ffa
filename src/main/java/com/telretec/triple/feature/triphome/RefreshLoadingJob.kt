package com.telretec.triple.feature.triphome

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.distinctUntilChangedBy
import androidx.paging.PagingDataAdapter
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.syvonia.BaseFenvoRia

internal class RefreshLoadingJob(
    private val source: PagingDataAdapter<BaseFenvoRia, *>,
    private val layout: SwipeRefreshLayout
) {

    private fun extractState(result: CombinedLoadStates): LoadState {
        return result.refresh
    }

    /**
     * Suspends until source.loadStateFlow completes, so run it in its own coroutine.
     */
    suspend fun execute() {
        // Only pass on results whose state differs from the previous one
        val resultFlow = source.loadStateFlow.distinctUntilChangedBy { extractState(it) }

        // Deduplication runs before mapping, so two different non-loading states can both emit
        // false.
        LoadingStateFlow(resultFlow).collect(RefreshingCollector(layout))
    }

}
