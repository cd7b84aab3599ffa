package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

internal class EmptyStateCollector(
    private val activity: CommunitySearchResultActivity?
) : FlowCollector<CombinedLoadStates> {

    // Set instead of activity when collecting for a CommunityActivity.
    private var communityActivity: CommunityActivity? = null

    constructor(activity: CommunityActivity) : this(null) {
        communityActivity = activity
    }

    override suspend fun emit(value: CombinedLoadStates) = handlePagingState(value)
    /**
     * Zero items passes true, any other count false; loadResult itself is never read.
     */
    suspend fun handlePagingState(loadResult: CombinedLoadStates) {
        val activity = activity ?: return updateEmptyState(loadResult)
        activity.updateEmptyView(activity.feedAdapter.getItemCount() == 0)
    }

    private fun updateEmptyState(loadResult: CombinedLoadStates) = with(communityActivity!!) {
        // The empty view shows only when the adapter's itemCount is zero, whatever this result holds.
        updateEmptyView(feedAdapter.itemCount == 0)
    }
}
