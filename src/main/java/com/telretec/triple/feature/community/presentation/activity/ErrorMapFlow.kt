package com.telretec.triple.feature.community.presentation.activity

import ext.extractError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import w8.i_2

class ErrorMapFlow(
    private val upstream: Flow<i_2>
) : Flow<Throwable> {

    override suspend fun collect(collector: FlowCollector<Throwable>) {
        // Every upstream result yields one extractError value; no filtering happens here.
        upstream.collect { loadResult ->
            collector.emit(loadResult.extractError())
        }
    }
}
