/*
 * Boolean flow that re-emits only its source's true values; each collect starts a new collection
 * of the source.
 */
package com.telretec.triple.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadDataFilteredFlow(
    private val source: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LoadDataFilterCollector(collector))
    }
}
