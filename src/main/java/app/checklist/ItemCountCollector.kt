package app.checklist

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

/**
 * A collector that updates the fragment's empty state from the adapter's item count.
 */
class ItemCountCollector(
    private val fragment: ReviewListFragment
) : FlowCollector<CombinedLoadStates> {

    private suspend fun onState(state: CombinedLoadStates) {
        // The emitted state is ignored; only the adapter's item count decides emptiness.
        fragment.updateEmptyView(
            fragment.listAdapter.itemCount == 0
        )
    }

    override suspend fun emit(value: CombinedLoadStates) {
        onState(value)
    }
}
