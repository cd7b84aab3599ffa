/*
 * Keeps only load-state snapshots whose refresh state is NotLoading, dropping Loading and Error
 * ones.
 */
package app.checklist

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

internal fun Flow<CombinedLoadStates>.notLoadingResults(): Flow<CombinedLoadStates> {
    return this.filter { loadStates -> loadStates.refresh is LoadState.NotLoading }
}
