/*
 * Passes on only results whose first element, the resolved flag, is true, and drops unresolved
 * results without forwarding anything.
 */
package com.telretec.triple.feature.searchpoi.map

import kotlinx.coroutines.flow.FlowCollector
import app.spot.Spot

class FilteredFlowCollector(
    private val downstream: FlowCollector<Triple<Boolean, List<Spot>, List<Spot>>>,
) : FlowCollector<Triple<Boolean, List<Spot>, List<Spot>>> {
    override suspend fun emit(value: Triple<Boolean, List<Spot>, List<Spot>>) {
        val isResolved = value.first
        if (isResolved) {
            downstream.emit(value)
        }
    }
}
