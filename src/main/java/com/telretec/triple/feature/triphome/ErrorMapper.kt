package com.telretec.triple.feature.triphome

import ext.extractError
import kotlinx.coroutines.flow.FlowCollector
import paging.LoadResult

internal class ErrorMapper(
    private val collector: FlowCollector<Throwable>
) : FlowCollector<LoadResult> {

    override suspend fun emit(value: LoadResult) {
        // No state filtering happens here; every result goes through extractError().
        val error = value.extractError()

        collector.emit(error)
    }

}
