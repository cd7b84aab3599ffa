/*
 * Adapts a load-state collector into an error collector: each state's extracted error is passed
 * on, and states for which extractError yields null are dropped silently.
 */
package com.telretec.triple.feature.triphome

import app.ext.extractError
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

internal class ErrorMapper(
    private val collector: FlowCollector<Throwable>
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        val error = value.extractError() ?: return

        collector.emit(error)
    }

}
