/*
 * On each collect, routes source events through a FocusFilteredCollector bound to the activity, so
 * only events emitted during focus pass.
 */
package com.telretec.triple.feature.searchpoi.map

import bottomsheet.g_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FocusFilteringFlow(
    private val source: Flow<g_2>,
    private val activity: SearchPoiMapActivity,
) : Flow<g_2> {
    override suspend fun collect(collector: FlowCollector<g_2>) {
        this.source.collect(FocusFilteredCollector(collector, activity))
    }
}
