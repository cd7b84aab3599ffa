/*
 * Passes boolean values on only while the activity's refresh layout is not refreshing, checking
 * this again at each emission.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnabledFilterFlow(
    private val source: Flow<Boolean>,
    private val activity: CommunitySearchResultActivity
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(EnabledFilterCollector(collector, activity))
    }
}
