package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.FlowCollector

internal class ItemCountCollector(
    private val activity: CommunitySearchResultActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = handleItemCount(value)
    suspend fun handleItemCount(value: Boolean) {
        // The emitted flag is ignored; only the feed adapter's current item count decides between
        // show and hide.
        if (activity.feedAdapter.getItemCount() == 0) {
            activity.updateEmptyView(true)
        } else {
            activity.updateEmptyView(false)
        }
    }
}
