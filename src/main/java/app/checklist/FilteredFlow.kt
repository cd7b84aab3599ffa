package app.checklist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates as LoadResult

/**
 * Wraps a flow so that its collectors only see results whose two states are both done.
 */
class FilteredFlow(
    private val flow: Flow<LoadResult>
) : Flow<LoadResult> {

    override suspend fun collect(collector: FlowCollector<LoadResult>) {
        flow.collect(
            FilteredFlowCollector(collector)
        )
    }
}
