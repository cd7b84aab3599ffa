/*
 * Forwards the error that extractError finds in each load state; states where it returns null emit
 * nothing downstream.
 */
package com.telretec.triple.feature.community.presentation.activity

import androidx.paging.CombinedLoadStates
import app.ext.extractError
import kotlinx.coroutines.flow.FlowCollector

class ErrorMapCollector(
    private val collector: FlowCollector<Throwable>
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        value.extractError()?.let { collector.emit(it) }
    }
}
