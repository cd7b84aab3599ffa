package app.checklist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

/**
 * A flow that maps the upstream values to their errors via [ErrorMapCollector].
 */
class ErrorStateFlow(
    private val upstream: Flow<CombinedLoadStates>
) : Flow<Throwable?> {

    override suspend fun collect(collector: FlowCollector<Throwable?>) {
        // Emits one item per upstream value; nulls are not filtered here.
        upstream.collect(ErrorMapCollector(collector))
    }
}
