package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.FlowCollector
import app.feature.profile.CommunityListItem
import w8.m0_2

class PagingDataCollector(
    private val activity: CommunityActivity
) : FlowCollector<m0_2<CommunityListItem>> {

    override suspend fun emit(value: m0_2<CommunityListItem>) {
        onPagingData(value)
    }

    /**
     * Delivery of the next paging value waits until communityAdapter.b0 returns.
     */
    private suspend fun onPagingData(pagingData: m0_2<CommunityListItem>) = with(activity) {
        communityAdapter.b0(pagingData)
    }
}
