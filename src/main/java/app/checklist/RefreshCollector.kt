/*
 * After a refresh completes, queues a scroll back to the top of the list and stops the
 * pull-to-refresh spinner.
 */
package app.checklist

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshCollector(private val fragment: ItineraryListFragment, private val scope: CoroutineScope) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        // Posting runs the scroll after pending layout, and the runnable skips it once scope is
        // cancelled.
        fragment.binding.recyclerView.post(ScrollToTopRunnable(this.scope, this.fragment))
        fragment.binding.refreshLayout.isRefreshing = false
    }
}
