package app.checklist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

/**
 * A flow that passes on only the upstream values accepted by [SuccessStateFilterCollector].
 */
class SuccessStateFlow(
    private val upstream: Flow<CombinedLoadStates>
) : Flow<CombinedLoadStates> {

    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        // Each collect call wraps the given collector in a fresh filter.
        val filter = SuccessStateFilterCollector(collector)
        upstream.collect(filter)
    }
}
