package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

class ReadyFilterFlow(
    private val upstream: Flow<CombinedLoadStates>
) : Flow<CombinedLoadStates> {

    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        // Emits only when both prepend.endOfPaginationReached and append.endOfPaginationReached are true; otherwise the result is dropped.
        upstream.collect { loadResult ->
            if (loadResult.prepend.endOfPaginationReached && loadResult.append.endOfPaginationReached) {
                collector.emit(loadResult)
            }
        }
    }
}
