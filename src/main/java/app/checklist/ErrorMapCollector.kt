package app.checklist

import app.ext.extractError
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

/**
 * A collector that maps each value to its error via [extractError].
 * Every result is forwarded as its extracted error; no result is filtered out first.
 */
class ErrorMapCollector(
    private val downstream: FlowCollector<Throwable?>
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        // Every value is forwarded, even when its extracted error is null.
        downstream.emit(value.extractError())
    }
}
