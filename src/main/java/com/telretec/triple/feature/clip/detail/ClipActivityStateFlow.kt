/*
 * Re-emits only upstream load states whose refresh is NotLoading, wrapping each downstream
 * collector in ClipActivityStateFilter; every collect starts a fresh upstream collection.
 */
package com.telretec.triple.feature.clip.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

class ClipActivityStateFlow(
    private val upstream: Flow<CombinedLoadStates>
) : Flow<CombinedLoadStates> {

    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        upstream.collect(ClipActivityStateFilter(collector))
    }
}
