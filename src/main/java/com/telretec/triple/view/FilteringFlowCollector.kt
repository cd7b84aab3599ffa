/*
 * Collector that forwards true values downstream and drops false ones without emitting.
 */
package com.telretec.triple.view

import kotlinx.coroutines.flow.FlowCollector

class FilteringFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
