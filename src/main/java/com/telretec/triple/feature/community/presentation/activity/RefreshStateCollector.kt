/*
 * Reacts to each paging load-state change by ending the pull-to-refresh spinner at once. It also
 * scrolls the secondary list back to the top in a task posted to that list.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import androidx.paging.CombinedLoadStates

class RefreshStateCollector(
    private val scope: CoroutineScope,
    private val activity: CommunityActivity
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        onLoadStateChanged(value)
    }

    private fun onLoadStateChanged(loadResult: CombinedLoadStates) = with(activity) {
        // The post delays the scroll until after this emit returns, which is why the scope is
        // checked again inside it.
        binding.secondaryList.post {
            // Only touch the list while the collecting scope is still alive
            if (scope.isActive) {
                binding.secondaryList.stopScroll()
                binding.secondaryList.scrollToPosition(0)
            }
        }
        binding.refreshLayout.isRefreshing = false
    }
}
