/*
 * Maps each paging load state to one boolean, true while refresh is Loading, keeping the upstream
 * order.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

class MapToBooleanFlow(
    private val source: Flow<CombinedLoadStates>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(MapToBooleanCollector(collector))
    }
}
