/*
 * Wraps a load-state stream so each collection sees only the states whose refresh is NotLoading,
 * using a new LoadStateFilterCollector per collect call.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

class LoadStateFilterFlow(
    private val source: Flow<CombinedLoadStates>
) : Flow<CombinedLoadStates> {
    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        source.collect(LoadStateFilterCollector(collector))
    }
}
