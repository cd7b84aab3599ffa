/*
 * Flow that passes on only the true values of source by wrapping each collector in
 * FilteringFlowCollector.
 */
package com.telretec.triple.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(private val source: Flow<Boolean>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FilteringFlowCollector(collector))
    }
}
