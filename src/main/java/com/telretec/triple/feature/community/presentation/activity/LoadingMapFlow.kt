package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class LoadingMapFlow(
    private val upstream: Flow<CombinedLoadStates>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits true only when refresh is LoadState.Loading; every other state emits false.
        upstream.collect { loadResult ->
            collector.emit(loadResult.refresh is LoadState.Loading)
        }
    }
}
