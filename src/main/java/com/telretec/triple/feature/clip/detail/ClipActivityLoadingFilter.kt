package com.telretec.triple.feature.clip.detail

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingSource.LoadResult
import androidx.paging.LoadState

/**
 * Passes on only the values whose LoadResult state is Loading.
 */
class ClipActivityLoadingFilter<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every value is cast to LoadResult, so T must be LoadResult.
        if ((value as LoadResult).state is LoadState.Loading) {
            collector.emit(value)
        }
    }
}
