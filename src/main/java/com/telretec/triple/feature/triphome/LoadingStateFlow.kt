/*
 * Maps a stream of paging load states to booleans by wrapping each downstream collector in a
 * LoadingStateMapper.
 */
package com.telretec.triple.feature.triphome

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

internal class LoadingStateFlow(
    private val flow: Flow<CombinedLoadStates>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(LoadingStateMapper(collector))
    }

}
