/*
 * Filters a flow of combined paging load states; every collect call starts its own collection of
 * upstream, so no state is shared between collectors.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class CompletedFilterFlow(
    private val upstream: Flow<CombinedLoadStates>
) : Flow<CombinedLoadStates> {

    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        // Passes through only results whose refresh is LoadState.NotLoading; all others are dropped.
        upstream.collect { loadResult ->
            if (loadResult.refresh is LoadState.NotLoading) {
                // Upstream stays suspended until the downstream collector finishes handling this
                // value.
                collector.emit(loadResult)
            }
        }
    }
}
