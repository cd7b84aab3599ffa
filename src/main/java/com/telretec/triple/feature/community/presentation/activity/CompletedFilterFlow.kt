package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import w8.i_2
import w8.w_2

class CompletedFilterFlow(
    private val upstream: Flow<i_2>
) : Flow<i_2> {

    override suspend fun collect(collector: FlowCollector<i_2>) {
        // Passes through only results whose d() is w_2.c_2; all others are dropped.
        upstream.collect { loadResult ->
            if (loadResult.d() is w_2.c_2) {
                collector.emit(loadResult)
            }
        }
    }
}
