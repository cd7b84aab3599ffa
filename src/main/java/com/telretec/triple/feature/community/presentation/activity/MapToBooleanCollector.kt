package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class MapToBooleanCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<CombinedLoadStates> {
    /**
     * One output per input: true only when value.refresh is LoadState.Loading.
     */
    override suspend fun emit(value: CombinedLoadStates) {
        downstream.emit(value.refresh is LoadState.Loading)
    }
}
