package com.telretec.triple.feature.community.presentation.activity

import h70.Flow
import h70.FlowCollector
import w8.i_2

/**
 * Does no work until collected; each collect starts a new collection of source.
 */
class MapToBooleanFlow(
    private val source: Flow<i_2>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(MapToBooleanCollector(collector))
    }
}
