package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class ScrollToTopRunnable(
    private val scope: CoroutineScope,
    private val activity: CommunitySearchResultActivity
) : Runnable {
    /**
     * Runs later from a post, by which time the scope may already be cancelled.
     */
    override fun run() {
        // Only touch the list while the collecting scope is still alive
        if (scope.isActive) {
            activity.binding.contentList.stopScroll()
            activity.binding.contentList.scrollToPosition(0)
        }
    }
}
