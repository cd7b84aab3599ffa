/*
 * Applies a newly chosen community filter to the activity's tag summaries, binding variable and
 * header adapter, then reloads the content.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.feature.profile.CommunityFilterUiModel

internal class CommunityActivityViewModelHandler(
    private val activity: CommunityActivity
) {

    suspend fun handleFilter(value: CommunityFilterUiModel) = with(activity) {
        updateTagSummaries(value)
        binding.setVariable(12, value)
        headerAdapter.replaceAll(listOf(value))
        refreshContent()
    }
}
