/*
 * Hands each new PagingData emission to the fragment's feed adapter, which diffs it against the
 * current list and displays it.
 */
package app.checklist

import androidx.paging.PagingData
import app.feature.item.FeedItem
import kotlinx.coroutines.flow.FlowCollector

internal class ItemCollector(private val fragment: ItineraryListFragment) : FlowCollector<PagingData<FeedItem>> {

    override suspend fun emit(value: PagingData<FeedItem>) {
        fragment.feedAdapter.submitData(value)
    }
}
