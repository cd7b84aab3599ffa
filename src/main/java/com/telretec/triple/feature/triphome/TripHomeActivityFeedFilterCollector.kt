/*
 * Forwards only combined load states whose refresh part is NotLoading. States where refresh is
 * Loading or Error are dropped silently.
 */
package com.telretec.triple.feature.triphome

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class TripHomeActivityFeedFilterCollector(
    private val downstream: FlowCollector<CombinedLoadStates>,
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        if (value.refresh is LoadState.NotLoading) {
            downstream.emit(value)
        }
    }
}
