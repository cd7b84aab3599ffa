/*
 * Drives the swipe-refresh spinner from the paging adapter. Load states are deduplicated by their
 * refresh part, mapped to a refresh-is-loading flag, and that flag is written to the refresh
 * layout.
 */
package com.telretec.triple.feature.triphome

import androidx.paging.PagingDataAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import feed.item.FeedItem
import kotlinx.coroutines.flow.distinctUntilChangedBy

class TripHomeActivityFeedAdapterCoroutine(
    private val adapter: PagingDataAdapter<FeedItem, *>,
    private val refreshLayout: SwipeRefreshLayout,
) {

    suspend operator fun invoke() {
        TripHomeActivityLoadingFlow(
            source = adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh },
        )
            .collect(TripHomeActivityRefreshCollector(refreshLayout))
    }
}
