package app.checklist

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * Collector that passes on only the values whose state is a [LoadState.NotLoading].
 */
class SuccessStateFilterCollector(
    private val downstream: FlowCollector<CombinedLoadStates>
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        // Only a `LoadState.NotLoading` state is forwarded; every other state is dropped silently.
        when (value.refresh) {
            is LoadState.NotLoading -> downstream.emit(value)
            else -> { /* filter out */ }
        }
    }
}
