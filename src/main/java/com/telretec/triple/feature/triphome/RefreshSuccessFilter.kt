package com.telretec.triple.feature.triphome

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingSource.LoadResult
import androidx.paging.LoadState

internal class RefreshSuccessFilter(
    private val collector: FlowCollector<LoadResult>
) : FlowCollector<LoadResult> {

    override suspend fun emit(value: LoadResult) {
        // Drops every result not in LoadState.NotLoading; others pass unchanged.
        if (value.state is LoadState.NotLoading) {
            collector.emit(value)
        }
    }

}
