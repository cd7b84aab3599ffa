/*
 * Exposes a paging load-state flow as a boolean flow that is true while a refresh load is in
 * progress.
 */
package app.checklist

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedBooleanFlow(
    private val upstream: Flow<CombinedLoadStates>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(MappedBooleanCollector(collector))
}
