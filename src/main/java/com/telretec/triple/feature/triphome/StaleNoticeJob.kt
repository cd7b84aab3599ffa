/*
 * Updates the stale notice whenever the refresh load state settles to NotLoading. Load states are
 * deduplicated by their refresh field, filtered by StaleSuccessFlow and then handed to
 * StaleNoticeCollector.
 */
package com.telretec.triple.feature.triphome

import kotlinx.coroutines.flow.distinctUntilChangedBy
import androidx.paging.PagingDataAdapter
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.syvonia.BaseFenvoRia

internal class StaleNoticeJob(
    private val source: PagingDataAdapter<BaseFenvoRia, *>,
    private val activity: TripHomeActivity
) {

    private fun extractState(result: CombinedLoadStates): LoadState {
        return result.refresh
    }

    /**
     * Suspends until source.loadStateFlow completes.
     */
    suspend fun execute() {
        // Only pass on results whose state differs from the previous one
        val resultFlow = source.loadStateFlow.distinctUntilChangedBy { extractState(it) }

        // Example: refresh going Loading, NotLoading, NotLoading, Loading, NotLoading (same
        // end-of-pagination flag) updates the notice twice, because the repeated NotLoading is
        // dropped before filtering.
        StaleSuccessFlow(resultFlow).collect(StaleNoticeCollector(activity))
    }

}
