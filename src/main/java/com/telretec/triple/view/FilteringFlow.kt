/*
 * Wraps a Boolean flow so that, on every collection, the caller receives only its true values
 * through a FilteringCollector.
 */
package com.telretec.triple.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteringFlow (
    private val source: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FilteringCollector(collector))
    }
}
