/*
 * Wraps a paging load-state stream so a collector gets only the states where both prepend and
 * append report end of pagination.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

class ConditionFilterFlow(
    private val source: Flow<CombinedLoadStates>
) : Flow<CombinedLoadStates> {
    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        source.collect(ConditionFilterCollector(collector))
    }
}
