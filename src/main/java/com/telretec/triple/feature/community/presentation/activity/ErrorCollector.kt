package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorCollector(private val activity: CommunitySearchResultActivity?) : FlowCollector<Throwable> {

    // Set instead of activity when collecting for a CommunityActivity.
    private var communityActivity: CommunityActivity? = null

    constructor(activity: CommunityActivity) : this(null) {
        communityActivity = activity
    }

    override suspend fun emit(value: Throwable) {
        val activity = activity ?: return onError(value)
        // Each error goes to the activity with retryLoad as its retry action.
        activity.handleError(value) { activity.feedAdapter.retry() }
    }

    private fun onError(e: Throwable) {
        val activity = communityActivity!!
        // The retry action handed to handleError calls feedAdapter.retry() on the same activity.
        activity.handleError(e) { retry(activity) }
    }

    private fun retry(activity: CommunityActivity) = with(activity) {
        feedAdapter.retry()
    }
}
