package com.telretec.triple.feature.community.presentation.activity

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import app.feature.profile.PostDetailUiModel

internal class PagingDataCollector(private val activity: CommunitySearchResultActivity) :
    FlowCollector<PagingData<PostDetailUiModel>> {

    /**
     * Forwards every PagingData as is; emit returns only after submitPagingData does.
     */
    override suspend fun emit(value: PagingData<PostDetailUiModel>) {
        activity.presenter.submitPagingData(value)
    }
}
