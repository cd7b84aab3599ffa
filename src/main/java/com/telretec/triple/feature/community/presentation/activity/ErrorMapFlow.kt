package com.telretec.triple.feature.community.presentation.activity

import app.ext.extractError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

class ErrorMapFlow(
    private val upstream: Flow<CombinedLoadStates>
) : Flow<Throwable> {

    override suspend fun collect(collector: FlowCollector<Throwable>) {
        // Every upstream result yields one extractError value; no filtering happens here.
        upstream.collect { loadResult ->
            collector.emit(loadResult.extractError())
        }
    }
}
