package com.telretec.triple.feature.community.presentation.activity

import app.feature.profile.CommunityFilterUiModel

internal class CommunityActivityViewModelHandler(
    private val activity: CommunityActivity
) {

    suspend fun handleFilter(value: CommunityFilterUiModel) = with(activity) {
        applyFilterUiOf(value)
        getBindingOf().setVariable(12, value)
        getHeaderAdapterOf().submitList(listOf(value))
        // Content is refreshed only after the binding and header reflect the new filter.
        refreshContentOf()
    }
}
