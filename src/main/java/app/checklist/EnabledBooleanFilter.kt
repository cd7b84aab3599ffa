package app.checklist

import kotlinx.coroutines.flow.FlowCollector

internal class EnabledBooleanFilter(
    private val collector: FlowCollector<Boolean>,
    private val fragment: ReviewListFragment
) : FlowCollector<Boolean> {

    /**
     * Refresh state is read at emission time, and a dropped value is never replayed.
     */
    override suspend fun emit(value: Boolean) {
        // Skip loading updates while a pull-to-refresh is in progress
        if (!fragment.binding.refreshLayout.isRefreshing) {
            collector.emit(value)
        }
    }
}
