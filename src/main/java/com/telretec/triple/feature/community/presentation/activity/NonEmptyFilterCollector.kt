/*
 * Forwards a filter model to the wrapped collector only when its id has at least one character;
 * models with an empty id are dropped.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.FlowCollector
import app.feature.profile.CommunityFilterUiModel

class NonEmptyFilterCollector(
    private val collector: FlowCollector<CommunityFilterUiModel>
) : FlowCollector<CommunityFilterUiModel> {

    override suspend fun emit(value: CommunityFilterUiModel) {
        if (value.id.length > 0) {
            collector.emit(value)
        }
    }
}
