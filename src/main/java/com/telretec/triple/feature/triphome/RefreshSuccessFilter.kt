package com.telretec.triple.feature.triphome

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates as LoadResult
import androidx.paging.LoadState

internal class RefreshSuccessFilter(
    private val collector: FlowCollector<LoadResult>
) : FlowCollector<LoadResult> {

    override suspend fun emit(value: LoadResult) {
        // Drops every result not in LoadState.NotLoading; others pass unchanged.
        if (value.refresh is LoadState.NotLoading) {
            collector.emit(value)
        }
    }

}
