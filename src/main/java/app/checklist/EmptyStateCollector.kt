/*
 * Ignores the load-state value itself and shows the empty view only when the feed adapter
 * currently holds zero items.
 */
package app.checklist

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector

internal class EmptyStateCollector(private val fragment: ItineraryListFragment) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        fragment.setEmptyViewVisible(this.fragment.feedAdapter.itemCount == 0)
    }
}
