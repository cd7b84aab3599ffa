package com.telretec.triple.feature.community.presentation.activity

import h70.FlowCollector

internal class LoadingStateCollector(
    private val activity: CommunitySearchResultActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = handleRefreshing(value)
    suspend fun handleRefreshing(value: Boolean) {
        activity.binding.swipeRefresh.isEnabled = !value
        activity.setLoadingVisible(value)
        // Runs for both true and false, so the empty state is hidden either way.
        activity.applyEmptyState(false)
    }
}
