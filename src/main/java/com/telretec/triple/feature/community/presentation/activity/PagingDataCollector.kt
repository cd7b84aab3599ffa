package com.telretec.triple.feature.community.presentation.activity

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import app.feature.profile.CommunityListItem
import app.feature.profile.PostDetailUiModel

internal class PagingDataCollector(private val activity: CommunitySearchResultActivity) :
    FlowCollector<PagingData<PostDetailUiModel>> {

    /**
     * Forwards every PagingData as is; emit returns only after submitData does.
     */
    override suspend fun emit(value: PagingData<PostDetailUiModel>) {
        activity.feedAdapter.submitData(value)
    }

    // The same collector for CommunityActivity, whose list holds CommunityListItem pages.
    class CommunityListCollector(
        private val activity: CommunityActivity
    ) : FlowCollector<PagingData<CommunityListItem>> {

        override suspend fun emit(value: PagingData<CommunityListItem>) {
            onPagingData(value)
        }

        /**
         * Delivery of the next paging value waits until feedAdapter.submitData returns.
         */
        private suspend fun onPagingData(pagingData: PagingData<CommunityListItem>) = with(activity) {
            feedAdapter.submitData(pagingData)
        }
    }
}
