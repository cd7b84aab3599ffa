/*
 * Emits true while the refresh load is Loading and false for NotLoading or Error.
 */
package app.checklist

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<CombinedLoadStates>.isLoadingState(): Flow<Boolean> {
    return this.map { loadStates -> loadStates.refresh is LoadState.Loading }
}
