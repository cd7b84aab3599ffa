/*
 * Forwards a filter to the wrapped collector only when its id is non-empty; an empty id is
 * dropped, and nothing is emitted downstream.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.feature.profile.CommunityFilterUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class CommunityFilterIdFilter(
    private val downstream: FlowCollector<CommunityFilterUiModel>
) : FlowCollector<CommunityFilterUiModel> {

    override suspend fun emit(value: CommunityFilterUiModel) {
        if (value.id.length > 0) {
            downstream.emit(value)
        }
    }
}
