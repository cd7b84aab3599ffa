package com.telretec.triple.feature.community.presentation.activity

import h70.Flow
import h70.FlowCollector

/**
 * Keeps no state between emissions, so repeated true values all pass through.
 */
class TrueFilterFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(TrueFilterCollector(collector))
    }
}
