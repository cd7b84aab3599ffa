package app.checklist

import h70.h_2
import w8.i_2

/**
 * A collector that updates the fragment's empty state from the adapter's item count.
 */
class ItemCountCollector(
    private val fragment: ReviewListFragment
) : h_2<i_2> {

    private suspend fun onState(state: i_2) {
        // The emitted state is ignored; only the adapter's item count decides emptiness.
        fragment.setEmptyVisible(
            fragment.listAdapter.itemCount == 0
        )
    }

    override suspend fun emit(value: i_2) {
        onState(value)
    }
}
