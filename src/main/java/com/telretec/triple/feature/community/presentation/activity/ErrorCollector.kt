package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.FlowCollector

class ErrorCollector(
    private val activity: CommunityActivity
) : FlowCollector<Throwable> {

    override suspend fun emit(value: Throwable) {
        onError(value)
    }

    private fun onError(e: Throwable) {
        // The retry action handed to handleError calls communityAdapter.Z() on the same activity.
        activity.handleError(e) { retry(activity) }
    }

    private fun retry(activity: CommunityActivity) = with(activity) {
        communityAdapter.Z()
    }
}
