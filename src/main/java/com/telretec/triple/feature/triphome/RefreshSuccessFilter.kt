/*
 * Passes a load state to the wrapped collector only when its refresh load is NotLoading, dropping
 * Loading and Error states. Append and prepend are not checked.
 */
package com.telretec.triple.feature.triphome

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal class RefreshSuccessFilter(
    private val collector: FlowCollector<CombinedLoadStates>
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        if (value.refresh is LoadState.NotLoading) {
            collector.emit(value)
        }
    }

}
