package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(
    private val activity: CommunityActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onLoadingChanged(value)
    }

    private fun onLoadingChanged(loading: Boolean) = with(activity) {
        // Swipe refresh stays disabled while loading, and the empty view is hidden on every
        // change.
        binding.swipeRefreshLayout.isEnabled = !loading
        setLoadingVisible(loading)
        updateEmptyView(false)
    }
}
