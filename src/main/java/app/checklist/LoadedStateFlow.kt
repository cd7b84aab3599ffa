package app.checklist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

/**
 * A flow that passes on only the upstream values accepted by [LoadedStateFilterCollector].
 */
class LoadedStateFlow(
    private val upstream: Flow<CombinedLoadStates>
) : Flow<CombinedLoadStates> {

    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        // Each collect call gets a fresh filter around the given collector.
        val filteringCollector = LoadedStateFilterCollector(collector)
        upstream.collect(filteringCollector)
    }
}
