/*
 * Maps each paging load state to one boolean, true when refresh is NotLoading, one output per
 * upstream state.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

class MapToErrorStateFlow(
    private val source: Flow<CombinedLoadStates>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(MapToErrorStateCollector(collector))
    }
}
