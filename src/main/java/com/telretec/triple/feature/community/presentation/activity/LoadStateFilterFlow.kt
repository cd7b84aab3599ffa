package com.telretec.triple.feature.community.presentation.activity

import h70.Flow
import h70.FlowCollector
import w8.i_2

/**
 * Emits a subset of source, in source order, never extra items.
 */
class LoadStateFilterFlow(
    private val source: Flow<i_2>
) : Flow<i_2> {
    override suspend fun collect(collector: FlowCollector<i_2>) {
        source.collect(LoadStateFilterCollector(collector))
    }
}
