/*
 * Wraps a source flow of filter models so that collecting it collects the source through a
 * collector that forwards only models with a non-empty name and drops the rest without signalling.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.feature.profile.CommunityFilterUiModel

class NonBlankQueryFlow(private val source: Flow<CommunityFilterUiModel>) : Flow<CommunityFilterUiModel> {
    override suspend fun collect(collector: FlowCollector<CommunityFilterUiModel>) {
        source.collect(NonBlankFilterCollector(collector))
    }

    class NonBlankFilterCollector(
        private val downstream: FlowCollector<CommunityFilterUiModel>,
    ) : FlowCollector<CommunityFilterUiModel> {
        override suspend fun emit(value: CommunityFilterUiModel) {
            // The check is for emptiness only, so a name made of spaces still passes.
            if (value.name.isNotEmpty()) {
                downstream.emit(value)
            }
        }
    }
}
