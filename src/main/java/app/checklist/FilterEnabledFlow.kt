/*
 * Drops Boolean values emitted while the fragment's refresh layout is refreshing; all others pass
 * through unchanged.
 */
package app.checklist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

internal fun Flow<Boolean>.whenRefreshIdle(fragment: ItineraryListFragment): Flow<Boolean> {
    return this.filter {
        !fragment.binding.refreshLayout.isRefreshing
    }
}
