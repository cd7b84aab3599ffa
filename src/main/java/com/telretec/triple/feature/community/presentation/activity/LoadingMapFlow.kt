package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import w8.i_2
import w8.w_2

class LoadingMapFlow(
    private val upstream: Flow<i_2>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits true only when d() is w_2.b_2; every other state emits false.
        upstream.collect { loadResult ->
            collector.emit(loadResult.d() is w_2.b_2)
        }
    }
}
