package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import w8.i_2

class RefreshStateCollector(
    private val scope: CoroutineScope,
    private val activity: CommunityActivity
) : FlowCollector<i_2> {

    override suspend fun emit(value: i_2) {
        onLoadStateChanged(value)
    }

    private fun onLoadStateChanged(loadResult: i_2) = with(activity) {
        binding.recyclerView.post {
            // Only touch the list while the collecting scope is still alive
            if (scope.isActive) {
                binding.recyclerView.S1()
                binding.recyclerView.C1(0)
            }
        }
        // The refresh indicator is cleared right away; the posted list calls run later on the
        // view's message queue.
        binding.swipeRefreshLayout.isRefreshing = false
    }
}
