/*
 * Reacts to a settled refresh by scrolling the header item list back to position zero, stopping
 * the spinner and ending the page load trace. The content of the emitted value is ignored.
 */
package com.telretec.triple.feature.triphome

import androidx.paging.CombinedLoadStates
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.FlowCollector

class TripHomeActivityFeedRefreshCollector(
    private val activity: TripHomeActivity,
    private val refreshLayout: SwipeRefreshLayout,
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        activity.binding.includedHeader.itemRecycler.scrollToPosition(0)
        refreshLayout.isRefreshing = false
        activity.stopPageLoadTrace()
    }
}
