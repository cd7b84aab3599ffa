/*
 * Wraps a Boolean collector and passes on only true values, so false emissions are silently
 * dropped.
 */
package com.telretec.triple.view

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val collector: FlowCollector<Boolean>
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
