package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.FlowCollector
import w8.i_2

class EmptyStateCollector(
    private val activity: CommunityActivity
) : FlowCollector<i_2> {

    override suspend fun emit(value: i_2) {
        updateEmptyState(value)
    }

    private fun updateEmptyState(loadResult: i_2) = with(activity) {
        // The empty view shows only when the adapter's p() is zero, whatever this result holds.
        updateEmptyView(communityAdapter.p() == 0)
    }
}
