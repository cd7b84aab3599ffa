package com.telretec.triple.feature.triphome

import app.ext.extractError
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates as LoadResult

internal class ErrorMapper(
    private val collector: FlowCollector<Throwable>
) : FlowCollector<LoadResult> {

    override suspend fun emit(value: LoadResult) {
        // No state filtering happens here; every result goes through extractError().
        val error = value.extractError() ?: return

        collector.emit(error)
    }

}
