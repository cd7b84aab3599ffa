/*
 * Used by LodgingsFlow to drop false values before they reach its collector.
 */
package com.telretec.triple.view

import kotlinx.coroutines.flow.FlowCollector

// Forwards only values that are true.
class LodgingsFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast needs each value to be a Boolean at run time.
        if (value as Boolean) {
            collector.emit(value)
        }
    }
}
