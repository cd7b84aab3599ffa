package com.telretec.triple.feature.community.presentation.activity

import h70.Flow
import h70.FlowCollector
import w8.i_2

/**
 * Keeps every item, unlike LoadStateFilterFlow; non-matching values become false.
 */
class MapToErrorStateFlow(
    private val source: Flow<i_2>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(MapToErrorStateCollector(collector))
    }
}
