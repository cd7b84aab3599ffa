/*
 * Turns paging load states into errors: each collect runs the source through an ErrorMapCollector
 * wrapping the downstream collector.
 */
package com.telretec.triple.feature.community.presentation.activity

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorFlow(
    private val source: Flow<CombinedLoadStates>
) : Flow<Throwable> {

    override suspend fun collect(collector: FlowCollector<Throwable>) {
        source.collect(ErrorMapCollector(collector))
    }
}
