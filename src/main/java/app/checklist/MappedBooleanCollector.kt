/*
 * Reduces each combined paging load state to whether its refresh load is LoadState.Loading, and
 * forwards that boolean.
 */
package app.checklist

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

internal class MappedBooleanCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) =
        collector.emit(value.refresh is LoadState.Loading)
}
