/*
 * Passes a filter on to the wrapped collector only when its id is non-empty and drops it
 * otherwise, the same check as CommunityFilterIdFilter.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.feature.profile.CommunityFilterUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class CommunityItemIdFilter(
    private val downstream: FlowCollector<CommunityFilterUiModel>
) : FlowCollector<CommunityFilterUiModel> {

    override suspend fun emit(value: CommunityFilterUiModel) {
        if (value.id.length > 0) {
            downstream.emit(value)
        }
    }
}
