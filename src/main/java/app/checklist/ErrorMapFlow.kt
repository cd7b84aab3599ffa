package app.checklist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

// Maps each result to the error it carries.
class ErrorMapFlow(
    private val flow: Flow<CombinedLoadStates>
) : Flow<Throwable?> {

    /**
     * Each collect starts a new collection of the upstream flow and maps results one to one.
     */
    override suspend fun collect(collector: FlowCollector<Throwable?>) {
        flow.collect(
            ErrorMapCollector(collector)
        )
    }
}
