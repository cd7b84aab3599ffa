package com.telretec.triple.feature.triphome

import app.ext.extractError
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingSource.LoadResult

internal class ErrorMapper(
    private val collector: FlowCollector<Throwable>
) : FlowCollector<LoadResult> {

    override suspend fun emit(value: LoadResult) {
        // No state filtering happens here; every result goes through extractError().
        val error = value.extractError()

        collector.emit(error)
    }

}
