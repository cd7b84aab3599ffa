/*
 * Turns a stream of paging load states into a stream of errors by wrapping each downstream
 * collector in an ErrorMapper.
 */
package com.telretec.triple.feature.triphome

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

internal class ErrorFlow(
    private val flow: Flow<CombinedLoadStates>
) : Flow<Throwable> {

    override suspend fun collect(collector: FlowCollector<Throwable>) {
        flow.collect(ErrorMapper(collector))
    }

}
