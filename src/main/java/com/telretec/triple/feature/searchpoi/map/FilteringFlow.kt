/*
 * Lets each collector receive only resolved search results by routing the source through a new
 * FilteredFlowCollector on every collect call.
 */
package com.telretec.triple.feature.searchpoi.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.spot.Spot

class FilteringFlow(
    private val source: Flow<Triple<Boolean, List<Spot>, List<Spot>>>,
) : Flow<Triple<Boolean, List<Spot>, List<Spot>>> {
    override suspend fun collect(collector: FlowCollector<Triple<Boolean, List<Spot>, List<Spot>>>) {
        val filteredCollector = FilteredFlowCollector(collector)
        source.collect(filteredCollector)
    }
}
