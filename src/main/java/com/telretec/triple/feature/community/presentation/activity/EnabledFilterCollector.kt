package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards values unchanged; a value dropped here is not replayed once the layout settles.
 */
class EnabledFilterCollector(
    private val downstream: FlowCollector<Boolean>,
    private val activity: CommunitySearchResultActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Drops values while the swipe refresh layout reports it is busy
        if (!activity.binding.refreshLayout.isRefreshing) downstream.emit(value)
    }
}
