/*
 * Re-collects the upstream load-state flow for each collector and forwards only states whose
 * append and prepend have both reached the end of pagination.
 */
package app.checklist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

class FilteredFlow(
    private val flow: Flow<CombinedLoadStates>
) : Flow<CombinedLoadStates> {

    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        flow.collect(
            FilteredFlowCollector(collector)
        )
    }
}
