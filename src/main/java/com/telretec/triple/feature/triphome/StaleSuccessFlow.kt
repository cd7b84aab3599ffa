package com.telretec.triple.feature.triphome

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates as LoadResult

internal class StaleSuccessFlow(
    private val flow: Flow<LoadResult>
) : Flow<LoadResult> {

    /**
     * Each collect re-collects the source through a new filter.
     */
    override suspend fun collect(collector: FlowCollector<LoadResult>) {
        flow.collect(StaleSuccessFilter(collector))
    }

}
