package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorCollector(private val activity: CommunitySearchResultActivity) : FlowCollector<Throwable> {

    override suspend fun emit(value: Throwable) {
        // Each error goes to the activity with retryLoad as its retry action.
        activity.handleError(value) { activity.presenter.retryLoad() }
    }
}
