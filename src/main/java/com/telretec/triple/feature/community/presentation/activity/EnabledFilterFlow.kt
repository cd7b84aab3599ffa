package com.telretec.triple.feature.community.presentation.activity

import h70.Flow
import h70.FlowCollector

/**
 * A new filter wraps every collector, and the busy check runs at each emission.
 */
class EnabledFilterFlow(
    private val source: Flow<Boolean>,
    private val activity: CommunitySearchResultActivity
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(EnabledFilterCollector(collector, activity))
    }
}
