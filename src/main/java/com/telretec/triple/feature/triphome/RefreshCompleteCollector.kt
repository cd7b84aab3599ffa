/*
 * Handles each state it receives as a finished refresh: it scrolls the header's item list to the
 * top, hides the spinner and stops the page-load trace.
 */
package com.telretec.triple.feature.triphome

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

internal class RefreshCompleteCollector(
    private val activity: TripHomeActivity,
    private val layout: SwipeRefreshLayout
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        onRefreshComplete(value)
    }

    private fun onRefreshComplete(result: CombinedLoadStates) {
        // The list is scrolled on every emission, so upstream filtering decides how often it jumps
        // back to the top.
        activity.binding.includedHeader.itemRecycler.scrollToPosition(0)
        layout.isRefreshing = false
        activity.stopPageLoadTrace()
    }

}
