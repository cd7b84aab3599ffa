/*
 * Turns combined load states into refresh-is-loading flags by collecting the source through the
 * loading filter collector.
 */
package com.telretec.triple.feature.triphome

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TripHomeActivityLoadingFlow(
    private val source: Flow<Any?>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(TripHomeActivityLoadingFilterCollector(collector))
    }
}
