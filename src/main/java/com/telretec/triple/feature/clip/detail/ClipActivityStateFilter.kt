package com.telretec.triple.feature.clip.detail

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * Passes on only the values whose CombinedLoadStates state is Success.
 */
class ClipActivityStateFilter<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every value is cast to CombinedLoadStates, so T must be CombinedLoadStates.
        if ((value as CombinedLoadStates).refresh is LoadState.NotLoading) {
            collector.emit(value)
        }
    }
}
