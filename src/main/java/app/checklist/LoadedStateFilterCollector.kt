package app.checklist

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

/**
 * A collector that passes on only the values for which both `prepend.endOfPaginationReached` and `append.endOfPaginationReached` hold.
 */
class LoadedStateFilterCollector(
    private val downstream: FlowCollector<CombinedLoadStates>
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        // Both checks must pass; `append.endOfPaginationReached` is evaluated only when `prepend.endOfPaginationReached` is true.
        if (value.prepend.endOfPaginationReached &&
            value.append.endOfPaginationReached
        ) {
            downstream.emit(value)
        }
    }
}
