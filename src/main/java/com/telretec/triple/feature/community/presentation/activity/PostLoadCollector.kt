/*
 * On each load state, schedules a scroll of the content list back to the top, then turns off the
 * refresh indicator.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

internal class PostLoadCollector(
    private val activity: CommunitySearchResultActivity,
    private val scope: CoroutineScope,
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) = handleLoadState(value)
    suspend fun handleLoadState(loadResult: CombinedLoadStates) {
        // Posted rather than run inline, so the scroll runs later on the view's thread and is
        // skipped if scope has ended.
        activity.binding.contentList.post(ScrollToTopRunnable(scope, activity))
        activity.binding.refreshLayout.setRefreshing(false)
    }
}
