package com.telretec.triple.feature.community.presentation.activity

import app.ext.extractError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

class ErrorMapFlow(
    private val upstream: Flow<CombinedLoadStates>
) : Flow<Throwable> {

    override suspend fun collect(collector: FlowCollector<Throwable>) {
        // Each upstream result with an error yields that error; results without one are skipped.
        upstream.collect { loadResult ->
            loadResult.extractError()?.let { collector.emit(it) }
        }
    }
}
