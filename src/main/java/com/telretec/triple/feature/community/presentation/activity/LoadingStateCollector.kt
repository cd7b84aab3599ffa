/*
 * Applies a loading flag to whichever activity the collector was built for. While loading,
 * pull-to-refresh is disabled and the loading indicator is shown. The empty view is hidden on
 * every value.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(
    private val activity: CommunitySearchResultActivity?
) : FlowCollector<Boolean> {

    // Set instead of activity when collecting for a CommunityActivity.
    private var communityActivity: CommunityActivity? = null

    constructor(activity: CommunityActivity) : this(null) {
        communityActivity = activity
    }

    override suspend fun emit(value: Boolean) = handleRefreshing(value)
    suspend fun handleRefreshing(value: Boolean) {
        // A null activity sends the value to onLoadingChanged, which needs communityActivity to
        // have been set by the secondary constructor, or the !! throws.
        val activity = activity ?: return onLoadingChanged(value)
        activity.binding.refreshLayout.isEnabled = !value
        activity.setLoadingVisible(value)
        activity.updateEmptyView(false)
    }

    private fun onLoadingChanged(loading: Boolean) = with(communityActivity!!) {
        binding.refreshLayout.isEnabled = !loading
        setLoadingVisible(loading)
        updateEmptyView(false)
    }
}
