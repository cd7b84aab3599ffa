/*
 * Forwards loading flags from upstream, but drops them while the pull-to-refresh layout is
 * refreshing.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingFilterFlow(
    private val upstream: Flow<Boolean>,
    private val activity: CommunityActivity
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The refreshing check runs for each value at the moment it arrives.
        upstream.collect { loading ->
            if (!activity.binding.refreshLayout.isRefreshing) {
                collector.emit(loading)
            }
        }
    }
}
