package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import w8.i_2

class ReadyFilterFlow(
    private val upstream: Flow<i_2>
) : Flow<i_2> {

    override suspend fun collect(collector: FlowCollector<i_2>) {
        // Emits only when both c().a() and a().a() are true; otherwise the result is dropped.
        upstream.collect { loadResult ->
            if (loadResult.c().a() && loadResult.a().a()) {
                collector.emit(loadResult)
            }
        }
    }
}
