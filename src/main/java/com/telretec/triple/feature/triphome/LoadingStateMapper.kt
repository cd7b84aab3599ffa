package com.telretec.triple.feature.triphome

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates as LoadResult
import androidx.paging.LoadState

internal class LoadingStateMapper(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<LoadResult> {

    override suspend fun emit(value: LoadResult) {
        // Only LoadState.Loading maps to true; every other state maps to false.
        val isLoading = value.refresh is LoadState.Loading

        collector.emit(isLoading)
    }

}
