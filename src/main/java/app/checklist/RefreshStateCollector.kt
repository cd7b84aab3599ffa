/*
 * On every load-state emission, posts a scroll-to-top task to the recycler view and stops the
 * pull-to-refresh spinner, without inspecting the state's contents.
 */
package app.checklist

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshStateCollector(
    private val fragment: ReviewListFragment,
    private val scope: CoroutineScope
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) = onRefreshState(value)

    private fun onRefreshState(
        state: CombinedLoadStates
    ) {
        // Posting queues the scroll on the view's message queue instead of running it during this
        // emission.
        fragment.binding.recyclerView.post(
            ScrollToTopRunnable(
                scope = scope,
                fragment = fragment
            )
        )
        fragment.binding.refreshLayout.isRefreshing = false
    }
}
