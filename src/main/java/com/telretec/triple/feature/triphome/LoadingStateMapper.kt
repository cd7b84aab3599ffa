/*
 * Emits one boolean for every load state, including repeats: true when the refresh load is
 * Loading, and false for NotLoading or Error. Append and prepend states are ignored.
 */
package com.telretec.triple.feature.triphome

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal class LoadingStateMapper(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        val isLoading = value.refresh is LoadState.Loading

        collector.emit(isLoading)
    }

}
