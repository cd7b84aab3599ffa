package com.telretec.triple.feature.community.presentation.activity

import e70.CoroutineScope
import h70.FlowCollector
import w8.i_2

internal class PostLoadCollector(
    private val activity: CommunitySearchResultActivity,
    private val scope: CoroutineScope,
) : FlowCollector<i_2> {
    override suspend fun emit(value: i_2) = handleLoadState(value)
    suspend fun handleLoadState(loadResult: i_2) {
        // Posted, so the runnable runs after setRefreshing(false) below; loadResult itself is
        // never read.
        activity.binding.recyclerView.post(ScrollToTopRunnable(scope, activity))
        activity.binding.swipeRefresh.setRefreshing(false)
    }
}
