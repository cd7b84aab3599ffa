/*
 * Wraps a load-state flow so that collectors only see states whose refresh has settled into
 * NotLoading. Each emission goes through the feed filter collector.
 */
package com.telretec.triple.feature.triphome

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TripHomeActivityFeedFlow(
    private val source: Flow<CombinedLoadStates>,
) : Flow<CombinedLoadStates> {

    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        source.collect(TripHomeActivityFeedFilterCollector(collector))
    }
}
