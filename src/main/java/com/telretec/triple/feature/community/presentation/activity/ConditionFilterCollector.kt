package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

class ConditionFilterCollector(
    private val downstream: FlowCollector<CombinedLoadStates>
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // Both checks must hold; && skips value.append.endOfPaginationReached when the first one fails.
        if (value.prepend.endOfPaginationReached && value.append.endOfPaginationReached) {
            downstream.emit(value)
        }
    }
}
