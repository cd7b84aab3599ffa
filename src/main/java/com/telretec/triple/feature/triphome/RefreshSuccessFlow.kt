package com.telretec.triple.feature.triphome

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates as LoadResult

internal class RefreshSuccessFlow(
    private val flow: Flow<LoadResult>
) : Flow<LoadResult> {

    /**
     * Each collect re-collects the source through a new RefreshSuccessFilter.
     */
    override suspend fun collect(collector: FlowCollector<LoadResult>) {
        flow.collect(RefreshSuccessFilter(collector))
    }

}
