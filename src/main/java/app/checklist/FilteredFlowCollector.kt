package app.checklist

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

// Passes a result on only when both of its states are done.
class FilteredFlowCollector(
    private val collector: FlowCollector<CombinedLoadStates>,
) : FlowCollector<CombinedLoadStates> {

    /**
     * Results with either state not done are dropped here, not held back for later.
     */
    override suspend fun emit(value: CombinedLoadStates) {
        if (value.append.endOfPaginationReached && value.prepend.endOfPaginationReached) {
            collector.emit(value)
        }
    }
}
