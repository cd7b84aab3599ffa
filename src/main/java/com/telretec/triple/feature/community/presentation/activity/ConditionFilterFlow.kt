package com.telretec.triple.feature.community.presentation.activity

import h70.Flow
import h70.FlowCollector
import w8.i_2

/**
 * Forwards matching values unchanged and in order; others are dropped without any emission.
 */
class ConditionFilterFlow(
    private val source: Flow<i_2>
) : Flow<i_2> {
    override suspend fun collect(collector: FlowCollector<i_2>) {
        source.collect(ConditionFilterCollector(collector))
    }
}
