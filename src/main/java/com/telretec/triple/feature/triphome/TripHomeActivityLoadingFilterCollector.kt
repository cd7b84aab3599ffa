/*
 * Maps each value to true when its refresh state is Loading and false otherwise. A value that is
 * not CombinedLoadStates makes the cast throw ClassCastException.
 */
package com.telretec.triple.feature.triphome

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class TripHomeActivityLoadingFilterCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val result = value as CombinedLoadStates
        downstream.emit(result.refresh is LoadState.Loading)
    }
}
