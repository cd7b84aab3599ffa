/*
 * Wraps an upstream flow of filters so that only filters with a non-empty id reach the collector,
 * through a new CommunityFilterIdFilter on each collect.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.feature.profile.CommunityFilterUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CommunityFilterFlow(
    private val upstream: Flow<CommunityFilterUiModel>
) : Flow<CommunityFilterUiModel> {

    override suspend fun collect(collector: FlowCollector<CommunityFilterUiModel>) {
        upstream.collect(CommunityFilterIdFilter(collector))
    }
}
