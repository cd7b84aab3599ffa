/*
 * Feeds each paging data emission into the fragment's list adapter, so the list shows the latest
 * generation.
 */
package app.checklist

import androidx.paging.PagingData
import app.feature.item.FeedItem
import kotlinx.coroutines.flow.FlowCollector

internal class FeedItemCollector(
    private val fragment: ReviewListFragment
) : FlowCollector<PagingData<FeedItem>> {

    override suspend fun emit(value: PagingData<FeedItem>) {
        fragment.listAdapter.submitData(value)
    }
}
