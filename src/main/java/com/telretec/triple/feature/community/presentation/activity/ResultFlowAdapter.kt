/*
 * Adapts a source flow of filter models so that each collection collects the source once, through
 * a NonEmptyFilterCollector built around the caller's collector.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.feature.profile.CommunityFilterUiModel

class ResultFlowAdapter(
    private val source: Flow<CommunityFilterUiModel>,
) : Flow<CommunityFilterUiModel> {
    override suspend fun collect(collector: FlowCollector<CommunityFilterUiModel>) {
        source.collect(NonEmptyFilterCollector(collector))
    }
}
