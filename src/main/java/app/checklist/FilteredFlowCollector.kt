package app.checklist

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingSource.LoadResult

// Passes a result on only when both of its states are done.
class FilteredFlowCollector(
    private val collector: FlowCollector<LoadResult>,
) : FlowCollector<LoadResult> {

    /**
     * Results with either state not done are dropped here, not held back for later.
     */
    override suspend fun emit(value: LoadResult) {
        if (value.trailing().isDone() && value.leading().isDone()) {
            collector.emit(value)
        }
    }
}
