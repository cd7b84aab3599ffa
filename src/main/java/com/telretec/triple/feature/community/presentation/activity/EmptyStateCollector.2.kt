package com.telretec.triple.feature.community.presentation.activity

import h70.FlowCollector
import w8.i_2

internal class EmptyStateCollector(
    private val activity: CommunitySearchResultActivity
) : FlowCollector<i_2> {
    override suspend fun emit(value: i_2) = handlePagingState(value)
    /**
     * Zero items passes true, any other count false; loadResult itself is never read.
     */
    suspend fun handlePagingState(loadResult: i_2) {
        activity.applyEmptyState(activity.presenter.getItemCount() == 0)
    }
}
