package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class MapToErrorStateCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<CombinedLoadStates> {
    /**
     * One output per input: true exactly when refresh is LoadState.NotLoading.
     */
    override suspend fun emit(value: CombinedLoadStates) {
        downstream.emit(value.refresh is LoadState.NotLoading)
    }
}
