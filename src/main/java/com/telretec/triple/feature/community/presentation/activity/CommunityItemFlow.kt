/*
 * Same shape as CommunityFilterFlow: each collect subscribes upstream through a
 * CommunityItemIdFilter, so only filters whose id is non-empty reach the collector.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.feature.profile.CommunityFilterUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CommunityItemFlow(
    private val upstream: Flow<CommunityFilterUiModel>
) : Flow<CommunityFilterUiModel> {

    override suspend fun collect(collector: FlowCollector<CommunityFilterUiModel>) {
        upstream.collect(CommunityItemIdFilter(collector))
    }
}
