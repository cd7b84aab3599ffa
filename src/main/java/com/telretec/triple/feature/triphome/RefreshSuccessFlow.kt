/*
 * Narrows a load-state stream to states whose refresh is NotLoading by wrapping each downstream
 * collector in a RefreshSuccessFilter.
 */
package com.telretec.triple.feature.triphome

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

internal class RefreshSuccessFlow(
    private val flow: Flow<CombinedLoadStates>
) : Flow<CombinedLoadStates> {

    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        flow.collect(RefreshSuccessFilter(collector))
    }

}
