package app.checklist

import app.ext.extractError
import kotlinx.coroutines.flow.FlowCollector
import loading.LoadResult

/**
 * Every result is forwarded as its extracted error; no result is filtered out first.
 */
class ErrorMapCollector(
    private val collector: FlowCollector<Throwable>
) : FlowCollector<LoadResult> {

    override suspend fun emit(value: LoadResult) {
        collector.emit(value.extractError())
    }
}
